/*
 * Holds one category entry, as two int ids plus a code and a description, and makes it Parcelable
 * so lists of it can be carried inside SupChangeBussiness. writeToParcel writes the four fields in
 * declaration order, and the Parcel constructor, called through CREATOR, reads them back in that
 * order.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SupChangeCategory implements Parcelable {

    /**
     * These are primitive ints, so they are written with writeInt directly and an absent id cannot
     * be null, unlike the boxed ids in SupChangeBussiness.
     */
    private int supplierCategoryId;
    private int categoryId;
    private String categoryCode;
    private String categoryDescription;

    /**
     * This is the only public constructor, so code building an entry must supply all four values;
     * there is no no-argument form.
     */
    public SupChangeCategory(int supplierCategoryId, int categoryId, String categoryCode, String categoryDescription){
        this.supplierCategoryId = supplierCategoryId;
        this.categoryId = categoryId;
        this.categoryCode = categoryCode;
        this.categoryDescription = categoryDescription;
    }

    /**
     * Protected and reached through CREATOR; the two readInt calls must come before the two
     * readString calls to mirror writeToParcel.
     */
    protected SupChangeCategory(Parcel in) {
        supplierCategoryId = in.readInt();
        categoryId = in.readInt();
        categoryCode = in.readString();
        categoryDescription = in.readString();
    }

    public static final Creator<SupChangeCategory> CREATOR = new Creator<SupChangeCategory>() {
        @Override
        public SupChangeCategory createFromParcel(Parcel in) {
            return new SupChangeCategory(in);
        }

        @Override
        public SupChangeCategory[] newArray(int size) {
            return new SupChangeCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(supplierCategoryId);
        dest.writeInt(categoryId);
        dest.writeString(categoryCode);
        dest.writeString(categoryDescription);
    }


    public int getSupplierCategoryId() {
        return supplierCategoryId;
    }

    public void setSupplierCategoryId(int supplierCategoryId) {
        this.supplierCategoryId = supplierCategoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }
}
