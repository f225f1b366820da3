/*
 * Callbacks for an image picking screen: an image picker item chosen with its url and card id, the
 * full list of business cards, and the selection to show.
 */
package com.zennomex.yndt.contacts.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.BusinessCards;
import com.zennomex.yndt.contacts.ImagePikerView;

import java.util.ArrayList;

public interface IBackGroundImageSetActivity extends IBaseActivity {

    void onItemSelected(int seletedItem, ImagePikerView imagePikerView, String url, int cardId);

    void onGetedAllCards(ArrayList<BusinessCards> arrayList);

    void setCurrentSelectedItem(ImagePikerView miv, int position);
}
