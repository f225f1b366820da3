/*
 * Shows a company verification record as a RecyclerView list of mixed rows: title, basic
 * registration data, verification type, registrant, payment summary and attachments. Each
 * InjaCompanyVerifyInfo's type picks the row layout in getItemViewType, and onBindViewHolder hands
 * the holder to a bind method for that kind of row. Attachment files arrive separately through
 * refreshSupFiles, which sorts them by document type into shared lists; nested InjaFileAdapters,
 * created on first bind, display those lists. Payment data can be pushed later through
 * refreshPaymentInfo. Both refresh methods write straight into the last bound payment or
 * attachment holder kept in fields, and every image tap goes through PreviewImageListener.
 */
package com.zennomex.inja_one_step_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.adpter.InjaFileAdapter;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyInfo;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.PayRequestCollectRsp;
import com.zennomex.baselibrary.bean.SupChangeBussiness;
import com.zennomex.baselibrary.bean.SupChangeQualified;
import com.zennomex.baselibrary.contact.adpter.OnFileItemClickListener;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a caller-owned list of InjaCompanyVerifyInfo. It uses the raw RecyclerView.Adapter
 * type, so each bind method casts the holder after an instanceof check. One instance keeps the
 * attachment lists, nested adapters and ID card URLs across binds, so new files must be given to
 * the same instance that is attached to the list.
 */
public class InjaCompanyInfoAdapter extends RecyclerView.Adapter {

    /**
     * Last payment holder bound, kept so refreshPaymentInfo can update the visible row without a
     * rebind. It stays null until a type 3 row has been bound.
     */
    private PaymentInfoViewHolder paymentInfoViewHolder;
    /**
     * Rows to show, held by reference rather than copied. The caller must call the usual notify
     * methods after changing it. A null list gives an item count of zero.
     */
    private ArrayList<InjaCompanyVerifyInfo> injaCompanyVerifyInfos;
    /**
     * Used to inflate rows and to build the nested adapters and their layout managers.
     */
    private Context mContext;

    /**
     * Last attachment holder bound (type 4). refreshSupFiles writes into it directly and skips all
     * view work while it is still null.
     */
    AttachmentInfoViewHolder attachmentInfoViewHolder;
    /**
     * Front ID card URL, filled by refreshSupFiles from the first matching file and read again on
     * every attachment bind.
     */
    String idCardFrontPhoto = null;
    /**
     * Back ID card URL. Each matching file overwrites it, so the last one in the list wins.
     */
    String idCardBackPhoto = null;
    /**
     * Per-document-type file lists filled by refreshSupFiles. Each list object is handed to
     * exactly one InjaFileAdapter and is only cleared and refilled, never replaced, so the nested
     * adapters always see the current content.
     */
    ArrayList<SupChangeQualified> companyInfoPhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> companyLicensePhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> securityLicensePhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> companyFinancePhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> companyTaxationPhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> roadTransportPhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> powerAttorneyPhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> paymentVoucherPhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> refundApplicationPhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> iso9001qcPhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> iso9000qcPhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> iso14001eqPhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> otherPhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> agencyCertificatePhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> occPhotos = new ArrayList<>();
    ArrayList<SupChangeQualified> invoiceFilePhotos = new ArrayList<>();
    /**
     * Nested adapters, one per list above. Each is created on the first attachment bind and then
     * reused, and refreshSupFiles calls notifyDataSetChanged on each one that exists.
     */
    InjaFileAdapter companyInfoAdapter;
    InjaFileAdapter companyLicenseAdapter;
    InjaFileAdapter companyFinanceAdapter;
    InjaFileAdapter companyTaxationAdapter;
    InjaFileAdapter roadTransportAdapter;
    InjaFileAdapter powerAdapter;
    InjaFileAdapter paymentVoucherAdapter;
    InjaFileAdapter refundApplicationAdapter;
    InjaFileAdapter iso9001qcAdapter;
    InjaFileAdapter iso9000qcAdapter;
    InjaFileAdapter iso14001eqAdapter;
    InjaFileAdapter otherAdapter;
    InjaFileAdapter agencyCertificateAdapter;
    InjaFileAdapter occAdapter;
    InjaFileAdapter invoiceFileAdapter;
    InjaFileAdapter securityLicenseFileAdapter;
    /**
     * Receives every preview request. It may be null, in which case image taps do nothing.
     */
    private PreviewImageListener previewImageListener;

    /**
     * Stores the list, context and listener as given; no view work happens here.
     */
    public InjaCompanyInfoAdapter(ArrayList<InjaCompanyVerifyInfo> injaCompanyVerifyInfos, Context context, PreviewImageListener previewImageListener) {
        this.injaCompanyVerifyInfos = injaCompanyVerifyInfos;
        this.mContext = context;
        this.previewImageListener = previewImageListener;
    }

    /**
     * Inflates the layout that matches the view type from getItemViewType. getItemViewType only
     * yields 100 or 0 through 4, so every call hits a case and the trailing null return is not
     * reached with those types.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.inja_item_company_info_title, parent, false);
                return new TitleViewHolder(inflate);
            case 0:
                View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_company_info_basic, parent, false);
                return new BasicInfoViewHolder(view);
            case 1:
                View typeView = LayoutInflater.from(mContext).inflate(R.layout.inja_item_verify_type, parent, false);
                return new VerifyTypeViewHolder(typeView);
            case 2:
                View personView = LayoutInflater.from(mContext).inflate(R.layout.inja_item_verify_person, parent, false);
                return new VerifyPersonViewHolder(personView);
            case 3:
                View paymentView = LayoutInflater.from(mContext).inflate(R.layout.inja_item_payment_info, parent, false);
                return new PaymentInfoViewHolder(paymentView);
            case 4:
                View attachmentView = LayoutInflater.from(mContext).inflate(R.layout.inja_item_attachment_info, parent, false);
                return new AttachmentInfoViewHolder(attachmentView);
            default:
        }
        return null;
    }

    /**
     * Maps the row's type to a view type. Values 100 and 0 through 4 pass through unchanged; any
     * other value, for example 7 or -1, falls back to 100, so that row is drawn as a title.
     */
    @Override
    public int getItemViewType(int position) {
        if (100 == injaCompanyVerifyInfos.get(position).getType()) {
            return 100;
        }
        if (injaCompanyVerifyInfos.get(position).getType() == 0) {
            return 0;
        }
        if (1 == injaCompanyVerifyInfos.get(position).getType()) {
            return 1;
        }
        if (2 == injaCompanyVerifyInfos.get(position).getType()) {
            return 2;
        }
        if (3 == injaCompanyVerifyInfos.get(position).getType()) {
            return 3;
        }
        if (4 == injaCompanyVerifyInfos.get(position).getType()) {
            return 4;
        }
        return 100;
    }

    /**
     * Dispatches on the holder's class rather than on the position's type. The holder classes are
     * distinct, so at most one branch runs.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            onBindTitleViewHolder((TitleViewHolder) holder, position);
        } else if (holder instanceof BasicInfoViewHolder) {
            onBindBasicInfoViewHolder((BasicInfoViewHolder) holder, position);
        } else if (holder instanceof VerifyTypeViewHolder) {
            onBindVerifyTypeViewHolder((VerifyTypeViewHolder) holder, position);
        } else if (holder instanceof VerifyPersonViewHolder) {
            onBindVerifyPersonViewHolder((VerifyPersonViewHolder) holder, position);
        } else if (holder instanceof AttachmentInfoViewHolder) {
            onBindAttachmentInfoViewHolder((AttachmentInfoViewHolder) holder, position);
        } else if (holder instanceof PaymentInfoViewHolder) {
            onBindPaymentInfoViewHolder((PaymentInfoViewHolder) holder, position);
        }
    }

    /**
     * Title rows show only the item's title text.
     */
    private void onBindTitleViewHolder(TitleViewHolder holder, int position) {
        holder.tvTitle.setText(injaCompanyVerifyInfos.get(position).getTitle());
    }

    /**
     * Fills the basic registration fields from the item's status. A null status leaves the
     * recycled views showing whatever they held before.
     */
    private void onBindBasicInfoViewHolder(BasicInfoViewHolder holder, int position) {
        InjaCompanyVerifyStatus verifyInfo = injaCompanyVerifyInfos.get(position).getStatus();
        if (verifyInfo != null) {
            holder.tvCompanyName.setText(verifyInfo.getEnterpriseName());
            // The unified social code wins. The enterprise code, with its own title label, is used
            // only when the social code is empty. When both are empty, neither the label nor the
            // value is set here.
            if (!StringUtils.isEmpty(verifyInfo.getUnifiedSocialCode())) {
                holder.tvSocialCreditCodeTitle.setText(Utils.getString(R.string.inja_social_credit_code));
                holder.tvSocialCreditCode.setText(verifyInfo.getUnifiedSocialCode());
            } else if (!StringUtils.isEmpty(verifyInfo.getEnterpriseCode())) {
                holder.tvSocialCreditCodeTitle.setText(Utils.getString(R.string.inja_company_code));
                holder.tvSocialCreditCode.setText(verifyInfo.getEnterpriseCode());
            }
            holder.tvLegalPersonCode.setText(verifyInfo.getLegalRepName());
            holder.tvCompanyShortName.setText(verifyInfo.getShortName());
            holder.tvCompanyNameEn.setText(verifyInfo.getEnterpriseNameEn());
            holder.tvDunBraddockCode.setText(verifyInfo.getDnbCode());
            holder.tvCountrySignIn.setText(verifyInfo.getRegisteredCountryName());
            holder.tvProvincesContent.setText(verifyInfo.getRegisteredAllRegionName());
            holder.tvDetailAddress.setText(verifyInfo.getAddressDetail());
            holder.tvEstablishment.setText(verifyInfo.getBuildDate());
            // Keeps only the first 10 characters of a longer value, so a 19-character timestamp
            // shows as its 10-character date part. Values of 10 or fewer characters, empty or
            // null, are shown as they are.
            String licence = verifyInfo.getLicenceStartDate();
            if (!StringUtils.isEmpty(licence) && licence.length() > 10) {
                licence = licence.substring(0, 10);
            }
            holder.tvIssueDate.setText(licence);
            // A long-term flag of 1 replaces the end date with the long-term label. Any other
            // value shows the end date, trimmed by the same more-than-10-characters rule as the
            // start date.
            if (verifyInfo.getLongTermFlag() == 1) {
                holder.tvExpirationDate.setText(Utils.getString(R.string.inja_long_term));
            } else {
                String licenceEnd = verifyInfo.getLicenceEndDate();
                if (!StringUtils.isEmpty(licenceEnd) && licenceEnd.length() > 10) {
                    licenceEnd = licenceEnd.substring(0, 10);
                }
                holder.tvExpirationDate.setText(licenceEnd);
            }

            // Both capital amounts go through the same format string resource, so the resource's
            // placeholder must accept the type these getters return.
            holder.tvRegisteredCapital.setText(String.format(Utils.getString(R.string.injt_wan_format), verifyInfo.getRegisteredCapital()));
            holder.tvPaidInCapital.setText(String.format(Utils.getString(R.string.injt_wan_format), verifyInfo.getPaidInCapital()));
            holder.tvCompanyType.setText(verifyInfo.getEnterpriseTypeMeaning());
            holder.tvRatepayerType.setText(verifyInfo.getTaxpayerTypeMeaning());
            holder.tvBusinessScopeType.setText(verifyInfo.getBusinessScope());
        }

    }

    /**
     * Fills the verification type row. It returns early on a null status, so no field of the row
     * is touched.
     */
    private void onBindVerifyTypeViewHolder(VerifyTypeViewHolder holder, int position) {
        InjaCompanyVerifyStatus verifyInfo = injaCompanyVerifyInfos.get(position).getStatus();
        if (verifyInfo == null) {
            return;
        }
        if (verifyInfo.getQualificationNameList() != null) {
            // Joins qualification names with the "、" separator, which is appended after every item
            // but the last. Names A, B, C give "A、B、C"; a single name gives just that name; an
            // empty list gives an empty string.
            StringBuilder qualifications = new StringBuilder();
            for (int i = 0; i < verifyInfo.getQualificationNameList().size(); i++) {
                qualifications.append(verifyInfo.getQualificationNameList().get(i));
                if (i != verifyInfo.getQualificationNameList().size() - 1) {
                    qualifications.append("、");
                }
            }
            holder.tvCompanyIdentity.setText(qualifications.toString());
        }

        // The business section needs a non-null supplier business object. Without it, those five
        // views keep their previous text.
        SupChangeBussiness supplierBussiness = verifyInfo.getSupplierBussiness();
        if (supplierBussiness != null) {
            holder.tvBusinessNature.setText(supplierBussiness.getBusinessNatureMeaning());
            holder.tvDeliveryScope.setText(supplierBussiness.getDeliveryServiceScopeMeaning());
            // Same join as above, over each assigned category's description. A null or empty
            // category list leaves the business type view untouched.
            if (supplierBussiness.getSupplierCtgAssignList() != null && supplierBussiness.getSupplierCtgAssignList().size() > 0) {
                StringBuilder categories = new StringBuilder();
                for (int i = 0; i < supplierBussiness.getSupplierCtgAssignList().size(); i++) {
                    categories.append(supplierBussiness.getSupplierCtgAssignList().get(i).getCategoryDescription());
                    if (i != supplierBussiness.getSupplierCtgAssignList().size() - 1) {
                        categories.append("、");
                    }
                }
                holder.tvBusinessType.setText(categories.toString());
            }
            holder.tvCompanyWebsite.setText(supplierBussiness.getComOfficialWebsite());
            holder.tvSlesPresentation.setText(supplierBussiness.getSalesOrgDescribe());
        }
    }

    /**
     * Shows the registrant's name only when a status is present.
     */
    private void onBindVerifyPersonViewHolder(VerifyPersonViewHolder holder, int position) {
        InjaCompanyVerifyStatus verifyInfo = injaCompanyVerifyInfos.get(position).getStatus();
        if (verifyInfo != null) {
            holder.tvVerifyPersonContent.setText(verifyInfo.getRegistrantName());
        }
    }

    /**
     * Stores this holder for refreshPaymentInfo before filling it, so later pushes reach the row
     * now on screen.
     */
    private void onBindPaymentInfoViewHolder(PaymentInfoViewHolder paymentInfoViewHolder, int position) {
        this.paymentInfoViewHolder = paymentInfoViewHolder;
        // The response comes from the row's own item. When it is null, the payment views keep
        // their old text.
        PayRequestCollectRsp payRequestCollectRsp = injaCompanyVerifyInfos.get(position).getPayRequestCollectRsp();
        if (payRequestCollectRsp != null) {
            paymentInfoViewHolder.tvPaymentStatus.setText(payRequestCollectRsp.getPayStatusTotalMeaning());
            paymentInfoViewHolder.tvPaymentPackage.setText(payRequestCollectRsp.getPackageNameLatest());
            paymentInfoViewHolder.tvPaymentAmount.setText(payRequestCollectRsp.getAmountPaidInTotal());
            paymentInfoViewHolder.tvPaymentTime.setText(payRequestCollectRsp.getPaymentTimes());
            // The bound row shows the raw end date. refreshPaymentInfo instead shows a
            // start-to-end range cut to date length, so the same row can change format after a
            // refresh.
            String expirationDate = payRequestCollectRsp.getEndDateTotal();
            paymentInfoViewHolder.tvPaymentExpirationDate.setText(expirationDate);
        }
    }

    /**
     * Updates the payment row in place without notifying the adapter. It does nothing if no
     * payment row has been bound yet or if the response is null. A later rebind of that row shows
     * the item's own response again, not the pushed one.
     */
    public void refreshPaymentInfo(PayRequestCollectRsp payRequestCollectRsp) {
        if (paymentInfoViewHolder != null && payRequestCollectRsp != null) {
            paymentInfoViewHolder.tvPaymentStatus.setText(payRequestCollectRsp.getPayStatusTotalMeaning());
            paymentInfoViewHolder.tvPaymentPackage.setText(payRequestCollectRsp.getPackageNameLatest());
            paymentInfoViewHolder.tvPaymentAmount.setText(payRequestCollectRsp.getAmountPaidInTotal());
            paymentInfoViewHolder.tvPaymentTime.setText(payRequestCollectRsp.getPaymentTimes());

            // Builds "start to end" from the first 10 characters of each date; each part needs at
            // least 10 characters, so exactly 10 is accepted here. With only a valid end, the text
            // begins with a space. With only a valid start, it is just the start. With neither,
            // the view is cleared.
            StringBuilder sb = new StringBuilder();
            if (!StringUtils.isEmpty(payRequestCollectRsp.getStartDateTotal()) && payRequestCollectRsp.getStartDateTotal().length() >= 10) {
                sb.append(payRequestCollectRsp.getStartDateTotal().substring(0, 10));
            }
            if (!StringUtils.isEmpty(payRequestCollectRsp.getEndDateTotal()) && payRequestCollectRsp.getEndDateTotal().length() >= 10) {
                sb.append(" ");
                sb.append(Utils.getString(R.string.inja_to));
                sb.append(" ");
                sb.append(payRequestCollectRsp.getEndDateTotal().substring(0, 10));
            }
            paymentInfoViewHolder.tvPaymentExpirationDate.setText(sb.toString());
        }
    }

    /**
     * Binds the attachment row: credential picture, sixteen nested file lists and the two ID card
     * images. It stores the holder first so refreshSupFiles can reach it. If files arrived before
     * this row was bound, the lists it shows are already filled.
     */
    private void onBindAttachmentInfoViewHolder(AttachmentInfoViewHolder holder, int position) {
        this.attachmentInfoViewHolder = holder;
        InjaCompanyVerifyStatus verifyInfo = injaCompanyVerifyInfos.get(position).getStatus();
        if (verifyInfo == null) {
            return;
        }

        // The credential picture comes from the status, not from the file lists, and an empty URL
        // hides both the picture and its background. The picture loads with Utils.dp2px(8) and a
        // placeholder drawable under its own tag. A tap opens a single-image preview; the click
        // lambda reads the URL from the status at tap time.
        if (!StringUtils.isEmpty(verifyInfo.getCredentialsPictureUrl())) {
            holder.ivCompanyPhoto.setVisibility(View.VISIBLE);
            holder.ivCompanyPhotoBG.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageFile(holder.ivCompanyPhoto, verifyInfo.getCredentialsPictureUrl(), "hskp", Utils.dp2px(8), R.drawable.inja_card_photo_front);
            holder.ivCompanyPhoto.setOnClickListener(view -> previewImage(verifyInfo.getCredentialsPictureUrl(), "hskp"));
        } else {
            holder.ivCompanyPhoto.setVisibility(View.GONE);
            holder.ivCompanyPhotoBG.setVisibility(View.GONE);
        }
        // Each nested adapter is created once per adapter instance and attached to the
        // RecyclerView of the holder bound at that moment. Its click opens a preview of its whole
        // group starting at the tapped item, and its delete callback does nothing.
        if (companyInfoAdapter == null) {
            holder.rvCompanyInfoPhotos.setLayoutManager(new LinearLayoutManager(mContext));
            companyInfoAdapter = new InjaFileAdapter(companyInfoPhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, companyInfoPhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvCompanyInfoPhotos.setAdapter(companyInfoAdapter);
        }
        // Same pattern for the license group. The listener refers to the list field, not a
        // snapshot, so a preview always uses the list's current contents after any refresh.
        if (companyLicenseAdapter == null) {
            holder.rvCompanyLicensePhotos.setLayoutManager(new LinearLayoutManager(mContext));
            companyLicenseAdapter = new InjaFileAdapter(companyLicensePhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, companyLicensePhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvCompanyLicensePhotos.setAdapter(companyLicenseAdapter);
        }
        if (companyFinanceAdapter == null) {
            holder.rvCompanyFinancePhotos.setLayoutManager(new LinearLayoutManager(mContext));
            companyFinanceAdapter = new InjaFileAdapter(companyFinancePhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, companyFinancePhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvCompanyFinancePhotos.setAdapter(companyFinanceAdapter);
        }
        if (companyTaxationAdapter == null) {
            holder.rvCompanyTaxationPhotos.setLayoutManager(new LinearLayoutManager(mContext));
            companyTaxationAdapter = new InjaFileAdapter(companyTaxationPhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, companyTaxationPhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvCompanyTaxationPhotos.setAdapter(companyTaxationAdapter);
        }
        if (roadTransportAdapter == null) {
            holder.rvRoadTransportPhotos.setLayoutManager(new LinearLayoutManager(mContext));
            roadTransportAdapter = new InjaFileAdapter(roadTransportPhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, roadTransportPhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvRoadTransportPhotos.setAdapter(roadTransportAdapter);
        }
        // The field and list names differ here: powerAdapter wraps powerAttorneyPhotos and is
        // shown in rvPowerPhotos.
        if (powerAdapter == null) {
            holder.rvPowerPhotos.setLayoutManager(new LinearLayoutManager(mContext));
            powerAdapter = new InjaFileAdapter(powerAttorneyPhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, powerAttorneyPhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvPowerPhotos.setAdapter(powerAdapter);
        }
        if (paymentVoucherAdapter == null) {
            holder.rvPaymentVoucherPhotos.setLayoutManager(new LinearLayoutManager(mContext));
            paymentVoucherAdapter = new InjaFileAdapter(paymentVoucherPhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, paymentVoucherPhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvPaymentVoucherPhotos.setAdapter(paymentVoucherAdapter);
        }
        if (refundApplicationAdapter == null) {
            holder.rvRefundApplicationPhotos.setLayoutManager(new LinearLayoutManager(mContext));
            refundApplicationAdapter = new InjaFileAdapter(refundApplicationPhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, refundApplicationPhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvRefundApplicationPhotos.setAdapter(refundApplicationAdapter);
        }
        if (iso9001qcAdapter == null) {
            holder.rvIso9001qcPhotos.setLayoutManager(new LinearLayoutManager(mContext));
            iso9001qcAdapter = new InjaFileAdapter(iso9001qcPhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, iso9001qcPhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvIso9001qcPhotos.setAdapter(iso9001qcAdapter);
        }
        if (iso9000qcAdapter == null) {
            holder.rvIso9000qcPhotos.setLayoutManager(new LinearLayoutManager(mContext));
            iso9000qcAdapter = new InjaFileAdapter(iso9000qcPhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, iso9000qcPhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvIso9000qcPhotos.setAdapter(iso9000qcAdapter);
        }
        if (iso14001eqAdapter == null) {
            holder.rvIso14001eqPhotos.setLayoutManager(new LinearLayoutManager(mContext));
            iso14001eqAdapter = new InjaFileAdapter(iso14001eqPhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, iso14001eqPhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvIso14001eqPhotos.setAdapter(iso14001eqAdapter);
        }

        // For this group and the next two, the layout manager is set on every bind, while the
        // adapter is still created and attached only once.
        holder.rvOtherPhotos.setLayoutManager(new LinearLayoutManager(mContext));
        if (otherAdapter == null) {
            otherAdapter = new InjaFileAdapter(otherPhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, otherPhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvOtherPhotos.setAdapter(otherAdapter);
        }
        holder.rvAgencyCertificatePhotos.setLayoutManager(new LinearLayoutManager(mContext));
        if (agencyCertificateAdapter == null) {
            agencyCertificateAdapter = new InjaFileAdapter(agencyCertificatePhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, agencyCertificatePhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvAgencyCertificatePhotos.setAdapter(agencyCertificateAdapter);
        }
        holder.rvOccPhotos.setLayoutManager(new LinearLayoutManager(mContext));
        if (occAdapter == null) {
            occAdapter = new InjaFileAdapter(occPhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, occPhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvOccPhotos.setAdapter(occAdapter);
        }
        if (invoiceFileAdapter == null) {
            holder.rvInvoiceFilePhotos.setLayoutManager(new LinearLayoutManager(mContext));
            invoiceFileAdapter = new InjaFileAdapter(invoiceFilePhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, invoiceFilePhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvInvoiceFilePhotos.setAdapter(invoiceFileAdapter);
        }
        // The security license list is filled from files of type QUALIFIED_SAFETY in
        // refreshSupFiles.
        if (securityLicenseFileAdapter == null) {
            holder.rvSecurityLicensePhotos.setLayoutManager(new LinearLayoutManager(mContext));
            securityLicenseFileAdapter = new InjaFileAdapter(securityLicensePhotos, mContext, new OnFileItemClickListener() {
                @Override
                public void onItemClick(int position, SupChangeQualified qualified) {
                    previewImage(position, securityLicensePhotos, "sslm-attachment");
                }

                @Override
                public void onItemDelete(int position, SupChangeQualified qualified) {
                }
            });
            holder.rvSecurityLicensePhotos.setAdapter(securityLicenseFileAdapter);
        }
        // Same ID card logic as in refreshSupFiles. The field and the holder refer to the same
        // object after the assignment at the start of this method. Each URL is copied to a local
        // for the click lambda, so the preview uses the URL that was current at bind time.
        if (!StringUtils.isEmpty(idCardFrontPhoto)) {
            attachmentInfoViewHolder.ivLegalPhotoFrontBg.setVisibility(View.VISIBLE);
            attachmentInfoViewHolder.ivLegalPhotoFront.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageFile(attachmentInfoViewHolder.ivLegalPhotoFront, idCardFrontPhoto, "sslm-attachment", Utils.dp2px(8), R.drawable.inja_card_photo_front);
            String frontPhotoUrl = idCardFrontPhoto;
            attachmentInfoViewHolder.ivLegalPhotoFront.setOnClickListener(view -> previewImage(frontPhotoUrl, "sslm-attachment"));
        } else {
            attachmentInfoViewHolder.ivLegalPhotoFrontBg.setVisibility(View.GONE);
            attachmentInfoViewHolder.ivLegalPhotoFront.setVisibility(View.GONE);
        }
        // The back image uses the same placeholder drawable and tag as the front. An empty back
        // URL hides the image and its background.
        if (!StringUtils.isEmpty(idCardBackPhoto)) {
            attachmentInfoViewHolder.ivLegalPhotoBackBg.setVisibility(View.VISIBLE);
            attachmentInfoViewHolder.ivLegalPhotoBack.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageFile(attachmentInfoViewHolder.ivLegalPhotoBack, idCardBackPhoto, "sslm-attachment", Utils.dp2px(8), R.drawable.inja_card_photo_front);
            String backPhotoUrl = idCardBackPhoto;
            attachmentInfoViewHolder.ivLegalPhotoBack.setOnClickListener(view -> previewImage(backPhotoUrl, "sslm-attachment"));
        } else {
            attachmentInfoViewHolder.ivLegalPhotoBackBg.setVisibility(View.GONE);
            attachmentInfoViewHolder.ivLegalPhotoBack.setVisibility(View.GONE);
        }
    }

    /**
     * A null list is treated as empty, so the list shows no rows instead of failing.
     */
    @Override
    public int getItemCount() {
        return injaCompanyVerifyInfos == null ? 0 : injaCompanyVerifyInfos.size();
    }

    /**
     * The id equals the position, so an item's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sorts a fresh set of attachment files into the per-type lists and refreshes the attachment
     * row if one is bound. A null or empty argument skips the sort, so the lists and the stored ID
     * card URLs keep their previous contents, and only the four ID card views are hidden.
     */
    public void refreshSupFiles(List<SupChangeQualified> files) {
        if (files!= null && files.size() > 0){
            // All sixteen lists are cleared before refilling, so repeated calls replace rather
            // than append. The two ID card URL fields are not reset here.
            companyInfoPhotos.clear();
            companyLicensePhotos.clear();
            companyFinancePhotos.clear();
            companyTaxationPhotos.clear();
            roadTransportPhotos.clear();
            powerAttorneyPhotos.clear();
            paymentVoucherPhotos.clear();
            refundApplicationPhotos.clear();
            iso9001qcPhotos.clear();
            iso9000qcPhotos.clear();
            iso14001eqPhotos.clear();
            otherPhotos.clear();
            agencyCertificatePhotos.clear();
            occPhotos.clear();
            invoiceFilePhotos.clear();
            securityLicensePhotos.clear();
            for (SupChangeQualified file : files) {
                // The front URL is taken only while the field is still empty, so the first front
                // file seen wins, even across calls. The back URL is overwritten by every match,
                // so the last one wins. Comparing with the constant first means a null document
                // type matches nothing.
                if ("CORPORATE_ID_CARD_FRONT".equals(file.getDocumentType()) && StringUtils.isEmpty(idCardFrontPhoto)) {
                    idCardFrontPhoto = file.getFileUrl();
                }
                if ("CORPORATE_ID_CARD_BACK".equals(file.getDocumentType())) {
                    idCardBackPhoto = file.getFileUrl();
                }
                // Each file is compared against every type constant. The constants all differ, so
                // a file lands in at most one list, and files with any other type are dropped.
                if ("ACCOUNT_LICENSE".equals(file.getDocumentType())) {
                    companyInfoPhotos.add(file);
                }
                if ("QUALIFICATION_CERTIFICATE".equals(file.getDocumentType())) {
                    companyLicensePhotos.add(file);
                }
                if ("QUALIFIED_SAFETY".equals(file.getDocumentType())) {
                    securityLicensePhotos.add(file);
                }
                if ("THREE_YEAR_FINANCIAL".equals(file.getDocumentType())) {
                    companyFinancePhotos.add(file);
                }
                if ("THREE_YEAR_DUTY_PAID".equals(file.getDocumentType())) {
                    companyTaxationPhotos.add(file);
                }
                if ("ROAD_TRANSPORT_LICENSE".equals(file.getDocumentType())) {
                    roadTransportPhotos.add(file);
                }
                if ("POWER_ATTORNEY".equals(file.getDocumentType())) {
                    powerAttorneyPhotos.add(file);
                }
                if ("PAYMENT_VOUCHER".equals(file.getDocumentType())) {
                    paymentVoucherPhotos.add(file);
                }
                if ("REFUND_APPLICATION".equals(file.getDocumentType())) {
                    refundApplicationPhotos.add(file);
                }
                if ("ISO9001QC".equals(file.getDocumentType())) {
                    iso9001qcPhotos.add(file);
                }
                if ("ISO9000QC".equals(file.getDocumentType())) {
                    iso9000qcPhotos.add(file);
                }
                if ("ISO14001EQ".equals(file.getDocumentType())) {
                    iso14001eqPhotos.add(file);
                }
                if ("OTHER".equals(file.getDocumentType())) {
                    otherPhotos.add(file);
                }
                if ("AGENCY_CERTIFICATE".equals(file.getDocumentType())) {
                    agencyCertificatePhotos.add(file);
                }
                if ("OCC".equals(file.getDocumentType())) {
                    occPhotos.add(file);
                }
                if ("INVOICE_FILE".equals(file.getDocumentType())) {
                    invoiceFilePhotos.add(file);
                }
            }
            // Views are updated only when an attachment row has been bound. Otherwise the next
            // bind of that row reads the filled lists and URL fields itself.
            if(attachmentInfoViewHolder != null) {
                // The two ID card images are loaded from the stored fields, which may still hold
                // URLs from an earlier call if this call brought no matching file.
                if (!StringUtils.isEmpty(idCardFrontPhoto)) {
                    attachmentInfoViewHolder.ivLegalPhotoFrontBg.setVisibility(View.VISIBLE);
                    attachmentInfoViewHolder.ivLegalPhotoFront.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImageFile(attachmentInfoViewHolder.ivLegalPhotoFront, idCardFrontPhoto, "sslm-attachment", Utils.dp2px(8), R.drawable.inja_card_photo_front);
                    String frontPhotoUrl = idCardFrontPhoto;
                    attachmentInfoViewHolder.ivLegalPhotoFront.setOnClickListener(view -> previewImage(frontPhotoUrl, "sslm-attachment"));
                } else {
                    attachmentInfoViewHolder.ivLegalPhotoFrontBg.setVisibility(View.GONE);
                    attachmentInfoViewHolder.ivLegalPhotoFront.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(idCardBackPhoto)) {
                    attachmentInfoViewHolder.ivLegalPhotoBackBg.setVisibility(View.VISIBLE);
                    attachmentInfoViewHolder.ivLegalPhotoBack.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImageFile(attachmentInfoViewHolder.ivLegalPhotoBack, idCardBackPhoto, "sslm-attachment", Utils.dp2px(8), R.drawable.inja_card_photo_front);
                    String backPhotoUrl = idCardBackPhoto;
                    attachmentInfoViewHolder.ivLegalPhotoBack.setOnClickListener(view -> previewImage(backPhotoUrl, "sslm-attachment"));
                } else {
                    attachmentInfoViewHolder.ivLegalPhotoBackBg.setVisibility(View.GONE);
                    attachmentInfoViewHolder.ivLegalPhotoBack.setVisibility(View.GONE);
                }
                // The nested adapters wrap these same list objects, so a plain
                // notifyDataSetChanged is enough to show the new contents.
                if (companyInfoAdapter != null) {
                    companyInfoAdapter.notifyDataSetChanged();
                }
                if (companyLicenseAdapter != null) {
                    companyLicenseAdapter.notifyDataSetChanged();
                }
                if (companyFinanceAdapter != null) {
                    companyFinanceAdapter.notifyDataSetChanged();
                }
                if (companyTaxationAdapter != null) {
                    companyTaxationAdapter.notifyDataSetChanged();
                }
                if (roadTransportAdapter != null) {
                    roadTransportAdapter.notifyDataSetChanged();
                }
                if (powerAdapter != null) {
                    powerAdapter.notifyDataSetChanged();
                }
                if (paymentVoucherAdapter != null) {
                    paymentVoucherAdapter.notifyDataSetChanged();
                }
                if (refundApplicationAdapter != null) {
                    refundApplicationAdapter.notifyDataSetChanged();
                }
                if (iso9001qcAdapter != null) {
                    iso9001qcAdapter.notifyDataSetChanged();
                }
                if (iso9000qcAdapter != null) {
                    iso9000qcAdapter.notifyDataSetChanged();
                }
                if (iso14001eqAdapter != null) {
                    iso14001eqAdapter.notifyDataSetChanged();
                }
                if (otherAdapter != null) {
                    otherAdapter.notifyDataSetChanged();
                }
                if (agencyCertificateAdapter != null) {
                    agencyCertificateAdapter.notifyDataSetChanged();
                }
                if (occAdapter != null) {
                    occAdapter.notifyDataSetChanged();
                }
                if (invoiceFileAdapter != null) {
                    invoiceFileAdapter.notifyDataSetChanged();
                }
                if (securityLicenseFileAdapter != null) {
                    securityLicenseFileAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Only the ID card views are hidden. The nested lists still show their earlier
            // contents because they were not cleared.
            if(attachmentInfoViewHolder != null) {
                attachmentInfoViewHolder.ivLegalPhotoFrontBg.setVisibility(View.GONE);
                attachmentInfoViewHolder.ivLegalPhotoFront.setVisibility(View.GONE);
                attachmentInfoViewHolder.ivLegalPhotoBackBg.setVisibility(View.GONE);
                attachmentInfoViewHolder.ivLegalPhotoBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single-image preview: wraps one URL in a list and always reports position "0". Nothing
     * happens without a listener.
     */
    private void previewImage(String fileUrl, String fileTag) {
        if (previewImageListener != null) {
            ArrayList<String> previewList = new ArrayList<>(1);
            previewList.add(fileUrl);
            previewImageListener.previewImage("0", previewList, fileTag);
        }
    }

    /**
     * Group preview: passes every URL in the group, in list order, with the tapped index as a
     * string. For example, tapping the third of five files sends "2" and five URLs. A null or
     * empty group sends nothing, even when a listener is set.
     */
    private void previewImage(int position, ArrayList<SupChangeQualified> photos, String fileTag) {
        if (photos != null && photos.size() > 0) {
            ArrayList<String> previewList = new ArrayList<>();
            for (SupChangeQualified qualified : photos) {
                previewList.add(qualified.getFileUrl());
            }

            if (previewImageListener != null) {
                previewImageListener.previewImage(String.valueOf(position), previewList, fileTag);
            }
        }
    }

    /**
     * Implemented by the caller to show images. position is a string index into previewList, and
     * fileTag is the tag given by the adapter for that image or group.
     */
    public interface PreviewImageListener {
        void previewImage(String position, ArrayList<String> previewList, String fileTag);
    }

    /**
     * Holder for title rows (view type 100), filled by onBindTitleViewHolder.
     */
    private final class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public TitleViewHolder(View itemVIew) {
            super(itemVIew);
            tvTitle = itemVIew.findViewById(R.id.tv_company_info_title);
        }

    }

    /**
     * Holder for the basic info row (type 0). Its views are looked up once here and filled by
     * onBindBasicInfoViewHolder.
     */
    private final class BasicInfoViewHolder extends RecyclerView.ViewHolder {

        TextView tvCompanyName;
        /**
         * Label whose text switches between the social credit code title and the company code
         * title, depending on which code is present.
         */
        TextView tvSocialCreditCodeTitle;
        TextView tvSocialCreditCode;
        TextView tvLegalPersonCode;
        TextView tvCompanyShortName;
        TextView tvCompanyNameEn;
        TextView tvDunBraddockCode;
        TextView tvCountrySignIn;
        TextView tvProvincesContent;
        TextView tvDetailAddress;
        TextView tvEstablishment;
        TextView tvIssueDate;
        TextView tvExpirationDate;
        TextView tvRegisteredCapital;
        TextView tvPaidInCapital;
        TextView tvCompanyType;
        TextView tvRatepayerType;
        TextView tvBusinessScopeType;

        public BasicInfoViewHolder(View itemVIew) {
            super(itemVIew);
            tvCompanyName = itemVIew.findViewById(R.id.tv_company_name_content);
            tvSocialCreditCodeTitle = itemVIew.findViewById(R.id.tv_social_credit_code);
            tvSocialCreditCode = itemVIew.findViewById(R.id.edit_social_credit_code_content);
            tvLegalPersonCode = itemVIew.findViewById(R.id.tv_legal_person_content);
            tvCompanyShortName = itemVIew.findViewById(R.id.edit_details_for_short_content);
            tvCompanyNameEn = itemVIew.findViewById(R.id.edit_details_name_en);
            tvDunBraddockCode = itemVIew.findViewById(R.id.tv_dun_braddock_code_content);
            tvCountrySignIn = itemVIew.findViewById(R.id.tv_country_sign_in_content);
            tvProvincesContent = itemVIew.findViewById(R.id.tv_provinces_content);
            tvDetailAddress = itemVIew.findViewById(R.id.tv_details_address_content);
            tvEstablishment = itemVIew.findViewById(R.id.tv_establishment_content);
            tvIssueDate = itemVIew.findViewById(R.id.tv_issue_date);
            tvExpirationDate = itemVIew.findViewById(R.id.tv_expiration_date);
            tvRegisteredCapital = itemVIew.findViewById(R.id.tv_registered_capital_content);
            tvPaidInCapital = itemVIew.findViewById(R.id.tv_paid_in_capital_content);
            tvCompanyType = itemVIew.findViewById(R.id.tv_company_type_content);
            tvRatepayerType = itemVIew.findViewById(R.id.tv_ratepayer_type_content);
            tvBusinessScopeType = itemVIew.findViewById(R.id.tv_business_scope_content);
        }

    }

    /**
     * Holder for the verification type row (type 1). Its text views are filled by joined lists and
     * the supplier business fields.
     */
    private final class VerifyTypeViewHolder extends RecyclerView.ViewHolder {

        TextView tvCompanyIdentity;
        TextView tvBusinessNature;
        TextView tvDeliveryScope;
        TextView tvBusinessType;
        TextView tvCompanyWebsite;
        TextView tvSlesPresentation;

        public VerifyTypeViewHolder(View itemVIew) {
            super(itemVIew);
            tvCompanyIdentity = itemVIew.findViewById(R.id.tv_company_identity_content);
            tvBusinessNature = itemVIew.findViewById(R.id.tv_business_nature_content);
            tvDeliveryScope = itemVIew.findViewById(R.id.tv_scope_of_delivery_services_content);
            tvBusinessType = itemVIew.findViewById(R.id.tv_type_of_business_content);
            tvCompanyWebsite = itemVIew.findViewById(R.id.tv_company_website_content);
            tvSlesPresentation = itemVIew.findViewById(R.id.tv_sales_presentation_content);
        }

    }

    /**
     * Holder for the registrant row (type 2), with a single text view.
     */
    private final class VerifyPersonViewHolder extends RecyclerView.ViewHolder {

        TextView tvVerifyPersonContent;

        public VerifyPersonViewHolder(View itemVIew) {
            super(itemVIew);
            tvVerifyPersonContent = itemVIew.findViewById(R.id.tv_company_verify_person_content);
        }

    }

    /**
     * Holder for the payment row (type 3). The adapter keeps the last bound instance in a field so
     * refreshPaymentInfo can rewrite these five views.
     */
    private final class PaymentInfoViewHolder extends RecyclerView.ViewHolder {

        TextView tvPaymentStatus;
        TextView tvPaymentPackage;
        TextView tvPaymentAmount;
        TextView tvPaymentTime;
        TextView tvPaymentExpirationDate;

        public PaymentInfoViewHolder(View itemVIew) {
            super(itemVIew);
            tvPaymentStatus = itemVIew.findViewById(R.id.tv_payment_status_content);
            tvPaymentPackage = itemVIew.findViewById(R.id.tv_payment_package_content);
            tvPaymentAmount = itemVIew.findViewById(R.id.tv_payment_amount_content);
            tvPaymentTime = itemVIew.findViewById(R.id.tv_payment_time_content);
            tvPaymentExpirationDate = itemVIew.findViewById(R.id.tv_payment_expiration_date_content);
        }

    }

    /**
     * Holder for the attachment row (type 4): six image views for the credential picture and both
     * ID card sides with their backgrounds, plus one RecyclerView per attachment group.
     */
    private final class AttachmentInfoViewHolder extends RecyclerView.ViewHolder {

        ImageView ivLegalPhotoFront;
        ImageView ivLegalPhotoFrontBg;
        ImageView ivLegalPhotoBack;
        ImageView ivLegalPhotoBackBg;
        ImageView ivCompanyPhoto;
        ImageView ivCompanyPhotoBG;
        RecyclerView rvCompanyInfoPhotos;
        RecyclerView rvCompanyLicensePhotos;
        RecyclerView rvCompanyFinancePhotos;
        RecyclerView rvCompanyTaxationPhotos;
        RecyclerView rvRoadTransportPhotos;
        RecyclerView rvPowerPhotos;
        RecyclerView rvPaymentVoucherPhotos;
        RecyclerView rvRefundApplicationPhotos;
        RecyclerView rvIso9001qcPhotos;
        RecyclerView rvIso9000qcPhotos;
        RecyclerView rvIso14001eqPhotos;
        RecyclerView rvOtherPhotos;
        RecyclerView rvAgencyCertificatePhotos;
        RecyclerView rvOccPhotos;
        RecyclerView rvInvoiceFilePhotos;
        RecyclerView rvSecurityLicensePhotos;

        public AttachmentInfoViewHolder(View itemVIew) {
            super(itemVIew);
            ivCompanyPhoto = itemVIew.findViewById(R.id.iv_company_photo);
            ivCompanyPhotoBG = itemVIew.findViewById(R.id.iv_company_photo_bg);
            ivLegalPhotoFront = itemVIew.findViewById(R.id.iv_legal_photo_front);
            ivLegalPhotoFrontBg = itemVIew.findViewById(R.id.iv_legal_photo_front_bg);
            ivLegalPhotoBack = itemVIew.findViewById(R.id.iv_legal_photo_back);
            ivLegalPhotoBackBg = itemVIew.findViewById(R.id.iv_legal_photo_back_bg);
            rvCompanyInfoPhotos = itemVIew.findViewById(R.id.rv_company_info_photos);
            rvCompanyLicensePhotos = itemVIew.findViewById(R.id.rv_company_license_photos);
            rvCompanyFinancePhotos = itemVIew.findViewById(R.id.rv_company_finance_photos);
            rvCompanyTaxationPhotos = itemVIew.findViewById(R.id.rv_company_taxation_photos);
            rvRoadTransportPhotos = itemVIew.findViewById(R.id.rv_road_transport_photos);
            // This view is looked up by the power attorney id and is shown by powerAdapter.
            rvPowerPhotos = itemVIew.findViewById(R.id.rv_power_attorney_photos);
            rvPaymentVoucherPhotos = itemVIew.findViewById(R.id.rv_payment_voucher_photos);
            rvRefundApplicationPhotos = itemVIew.findViewById(R.id.rv_refund_application_photos);
            rvIso9001qcPhotos = itemVIew.findViewById(R.id.rv_iso9001qc_photos);
            rvIso9000qcPhotos = itemVIew.findViewById(R.id.rv_iso9000qc_photos);
            rvIso14001eqPhotos = itemVIew.findViewById(R.id.rv_iso14001eq_photos);
            rvOtherPhotos = itemVIew.findViewById(R.id.rv_other_photos);
            rvAgencyCertificatePhotos = itemVIew.findViewById(R.id.rv_agency_certificate_photos);
            rvOccPhotos = itemVIew.findViewById(R.id.rv_occ_photos);
            rvInvoiceFilePhotos = itemVIew.findViewById(R.id.rv_invoice_file_photos);
            rvSecurityLicensePhotos = itemVIew.findViewById(R.id.rv_security_license_photos);
        }

    }

}
