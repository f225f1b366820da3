/*
 * Lets the user choose a business-card background: one of two built-in drawables shown as fixed
 * tiles, or a server card listed by BusinessCardsAdapter in a two-column grid. Name, company,
 * position and avatar come from Intent extras and appear on a live preview whose text colors
 * follow the choice. The presenter keeps the last saved drawable id or URL for restoreResult and
 * loads the server list into onGetedAllCards. Selection state lives in the static currentIPV,
 * mResourceId and mUrl. save turns that state into one request: a built-in choice deletes the
 * server card, and a server choice saves the card id.
 */
package com.zennomex.yndt.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.BusinessCards;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.yndt.contacts.ImagePikerView;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.adapter.BusinessCardsAdapter;
import com.zennomex.yndt.contacts.net.ApiService;
import com.zennomex.yndt.contacts.presenter.BackGroundImageSetPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * description:设置名片背景图片
 */
public class BackGroundImageSetActivity extends BaseActivity<BackGroundImageSetPresenter, IBackGroundImageSetActivity>
        implements IBackGroundImageSetActivity
{
    private static final String TAG = "BackGroundImageSetActiv";
    @BindView(R2.id.yndt_ipv_hippius)
    ImagePikerView mIpvHippius;
    @BindView(R2.id.yndt_ipv_default)
    ImagePikerView ipv_default;
    /**
     * This field is static, so the selected tile is shared by all instances. It is cleared in
     * onDestroy. changeState reads it to clear the previous selection.
     */
    public static ImagePikerView currentIPV;
    @BindView(R2.id.yndt_iv_backgroumd)
    ImageView mBackGroundImg;
    @BindView(R2.id.yndt_contact_headBar)
    HeaderBar headerBar;
    /**
     * A server save counts as done only when the response status equals this value, 204, the HTTP
     * "No Content" status.
     */
    private int SAVED_BG_CODE = 204;
    /**
     * -1 means no built-in drawable is chosen. Any other value is a drawable id and makes save
     * take the built-in branch.
     */
    private int mResourceId = -1;
    /**
     * Order matters: restoreResult maps index 0 to ipv_default and index 1 to mIpvHippius.
     */
    private int[] resources = {R.drawable.yndt_contact_business_card_bg, R.drawable.yndt_contact_bg_hippius_big};

    @BindView(R2.id.yndt_tv_user_name)
    TextView tvName;
    @BindView(R2.id.yndt_tv_company)
    TextView tvCompany;
    @BindView(R2.id.yndt_tv_position)
    TextView tvPosition;
    @BindView(R2.id.yndt_iv_avatar_photo)
    ImageView ivAvatar;
    private String name;
    private String company;
    private String position;
    private String userPhotoImgUrl;
    private ArrayList<BusinessCards> mBusinessCards;
    private BusinessCardsAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;
    @BindView(R2.id.yndt_rlv_other_bg)
    RecyclerView recyclerView;
    /**
     * Empty until a server card is picked; together with mCardId it feeds the server save.
     */
    private String mUrl = "";
    private int mCardId = -1;
    private ApiService apiService;

    @Override
    protected Object setLayout()
    {
        return R.layout.yndt_contact_businesscard_bg_set;
    }

    @Override
    protected int setStatusBarView()
    {
        return R.id.status_bar_view;
    }

    /**
     * readIntent must run before init, which displays the extras, and init before restoreResult,
     * which writes into the bound views. The card list arrives later through onGetedAllCards.
     */
    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState)
    {
        readIntent(getIntent());
        init();
        restoreResult();
        getPresenter().getAllCards();

        // Picking a built-in tile sets mResourceId but leaves mUrl as it was; save ignores mUrl
        // once mResourceId is set. Built-in backgrounds use the dark text colors.
        ipv_default.setOnclickListener(view ->
                                       {
                                           changeState(ipv_default);
                                           mBackGroundImg.setImageResource(R.drawable.yndt_contact_business_card_bg);
                                           mResourceId = R.drawable.yndt_contact_business_card_bg;
                                           tvCompany.setTextColor(Utils.getColor(R.color.gray_9b));
                                           tvName.setTextColor(Utils.getColor(R.color.dark_gray_4d));
                                           tvPosition.setTextColor(Utils.getColor(R.color.gray_9b));
                                       });

        mIpvHippius.setOnclickListener(view ->
                                       {
                                           changeState(mIpvHippius);
                                           mBackGroundImg.setImageResource(R.drawable.yndt_contact_bg_hippius_big);
                                           mResourceId = R.drawable.yndt_contact_bg_hippius_big;
                                           tvCompany.setTextColor(Utils.getColor(R.color.gray_9b));
                                           tvName.setTextColor(Utils.getColor(R.color.dark_gray_4d));
                                           tvPosition.setTextColor(Utils.getColor(R.color.gray_9b));
                                       });

        // The header's right-hand text triggers save.
        headerBar.setTvRightClickListener(v -> save());

    }

    /**
     * The adapter gets the same mBusinessCards list that onGetedAllCards later refills in place,
     * so a notify is enough to show new data.
     */
    private void init()
    {
        tvName.setText(name);
        tvCompany.setText(company);
        tvPosition.setText(position);
        Glide.with(this).load(userPhotoImgUrl).into(ivAvatar);
        mBusinessCards = new ArrayList<>();
        mAdapter = new BusinessCardsAdapter(this, mBusinessCards);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setActivity(this);
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }


    /**
     * Missing extras leave the fields null.
     */
    private void readIntent(Intent intent)
    {
        name = intent.getStringExtra("name");
        userPhotoImgUrl = intent.getStringExtra("userPhotoImgUrl");
        company = intent.getStringExtra("company");
        position = intent.getStringExtra("position");
    }

    /**
     * Example: a stored id equal to resources[1] selects mIpvHippius and makes it currentIPV. An
     * id matching neither entry is still shown but selects no tile. A non-empty stored URL is then
     * loaded into the same preview, so when both are stored the URL image is requested last.
     */
    private void restoreResult()
    {
        if (getPresenter().getBgResultDrawable() != -1)
        {
            mResourceId = getPresenter().getBgResultDrawable();
            for (int i = 0; i < resources.length; i++)
            {
                if (mResourceId == resources[i])
                {
                    switch (i)
                    {
                        case 0:
                            ipv_default.setSelect(true);
                            currentIPV = ipv_default;
                            break;
                        case 1:
                            mIpvHippius.setSelect(true);
                            currentIPV = mIpvHippius;
                            break;
                        default:
                            break;
                    }
                }
            }
            mBackGroundImg.setImageResource(mResourceId);
        }
        if (!getPresenter().getBgResultUrl().isEmpty())
        {
            String s = getPresenter().getBgResultUrl();
            Glide.with(this).load(s).into(mBackGroundImg);
        }
    }

    /**
     * A non-empty mUrl saves the card by id. mResourceId != -1 stores the built-in choice and
     * deletes the server card. A built-in choice takes precedence over mUrl, so only one branch
     * runs.
     */
    void save()
    {
        if (mResourceId == -1 && !mUrl.isEmpty())
        {
            showLoading();
            apiService.saveBussinessCard(String.valueOf(mCardId))
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Observer<Response<ResponseBody>>()
                      {
                          @Override
                          public void onSubscribe(Disposable d)
                          {

                          }

                          @Override
                          public void onNext(Response<ResponseBody> responseBodyResponse)
                          {
                              dismissLoading();
                              // Any other status, including other 2xx codes, only hides the
                              // loading indicator and keeps the screen open.
                              if (responseBodyResponse.code() == SAVED_BG_CODE)
                              {
                                  // The URL is stored locally only after the server accepted the
                                  // card.
                                  getPresenter().saveBgResultUrl(mUrl);
                                  Toast(Utils.getString(R.string.base_save_success));
                                  finish();
                              }
                          }

                          @Override
                          public void onError(Throwable e)
                          {
                              dismissLoading();
                          }

                          @Override
                          public void onComplete()
                          {

                          }
                      });

        }
        if (mResourceId != -1)
        {
            showLoading();
            // The drawable choice is stored before the request, so it stays stored even if the
            // delete fails.
            getPresenter().saveBgResultDrawable(mResourceId);
            apiService.deleteBussinessCard().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Observer<Response<ResponseBody>>()
                      {
                          @Override
                          public void onSubscribe(Disposable d)
                          {
                          }

                          @Override
                          public void onNext(Response<ResponseBody> responseBodyResponse)
                          {
                              // Only a successful response shows the message and closes the screen.
                              dismissLoading();
                              if (responseBodyResponse.isSuccessful())
                              {
                                  Toast(Utils.getString(R.string.base_save_success));
                                  finish();
                              }
                          }

                          @Override
                          public void onError(Throwable e)
                          {
                              dismissLoading();
                          }

                          @Override
                          public void onComplete()
                          {
                          }
                      });
        }
    }

    @Override
    protected BackGroundImageSetPresenter createPresenter()
    {
        return new BackGroundImageSetPresenter(this);
    }

    @Override
    protected IBackGroundImageSetActivity createView()
    {
        return this;
    }

    /**
     * Clearing the static reference keeps it from outliving this screen's views.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        currentIPV = null;
    }

    /**
     * 改变IPV选中状态
     */
    private void changeState(ImagePikerView ipv)
    {
        if (currentIPV != null)
        {
            currentIPV.setSelect(false);
        }
        if (!ipv.isSelect())
        {
            ipv.setSelect(true);
            currentIPV = ipv;
        }
        else
        {
            ipv.setSelect(false);
            currentIPV = null;
        }
    }

    /**
     * Resetting mResourceId to -1 makes save take the server branch with this url and cardId.
     * position indexes mBusinessCards, so it must fall within the loaded list.
     */
    @Override
    public void onItemSelected(int position, ImagePikerView ipv, String url, int cardId)
    {
        mUrl = url;
        mCardId = cardId;
        mResourceId = -1;
        changeState(ipv);
        Glide.with(this).load(url).into(mBackGroundImg);
        LogUtils.e(TAG,position+"---"+mBusinessCards.get(position).getCardName());
        // Only the exact text "white" switches all three labels to white; anything else, null
        // included, restores the default dark colors.
        if ("white".equals(mBusinessCards.get(position).getTextColor()))
        {
            tvCompany.setTextColor(Utils.getColor(R.color.white));
            tvName.setTextColor(Utils.getColor(R.color.white));
            tvPosition.setTextColor(Utils.getColor(R.color.white));
        } else
        {
            tvCompany.setTextColor(Utils.getColor(R.color.gray_9b));
            tvName.setTextColor(Utils.getColor(R.color.dark_gray_4d));
            tvPosition.setTextColor(Utils.getColor(R.color.gray_9b));
        }
    }

    /**
     * Unlike onItemSelected, this only records the tile and sets text colors. It changes neither
     * the preview image nor mUrl, mCardId or mResourceId.
     */
    @Override
    public void setCurrentSelectedItem(ImagePikerView ipv, int position)
    {
        currentIPV = ipv;

        if ("white".equals(mBusinessCards.get(position).getTextColor()))
        {
            tvCompany.setTextColor(Utils.getColor(R.color.white));
            tvName.setTextColor(Utils.getColor(R.color.white));
            tvPosition.setTextColor(Utils.getColor(R.color.white));
        } else
        {
            tvCompany.setTextColor(Utils.getColor(R.color.gray_9b));
            tvName.setTextColor(Utils.getColor(R.color.dark_gray_4d));
            tvPosition.setTextColor(Utils.getColor(R.color.gray_9b));
        }
    }

    /**
     * Clears and refills the shared list rather than replacing it, so the adapter keeps working on
     * the same reference.
     */
    @Override
    public void onGetedAllCards(ArrayList<BusinessCards> businessCardsList)
    {
        mBusinessCards.clear();
        mBusinessCards.addAll(businessCardsList);
        mAdapter.notifyDataSetChanged();
    }
}
