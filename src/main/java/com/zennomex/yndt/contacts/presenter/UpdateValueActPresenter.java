/*
 * Sends profile edits to the server through ApiService and reports the result to the bound
 * IValueUpdateActivity view. Both public update methods run their request on the RxJava io
 * scheduler and deliver on the Android main thread. They share the same two callbacks, so on
 * either the reply path or the error path the view hears back through onUpdateResponse with a
 * success flag and a message.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.dto.KeyValue;
import com.zennomex.baselibrary.dto.PropertyValue;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.activity.IValueUpdateActivity;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateValueActPresenter extends BasePresenter<IValueUpdateActivity> {
    ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void updateKeyValue(String key, String value) {
        apiService.updateUserInfo(new KeyValue(key, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateKeyValueAccept, this::onUpdateKeyValueError);
    }

    /**
     * A reply that arrives is not proof of success: the flag sent to the view is the inverse of
     * isFailed, and the server message is forwarded in both cases.
     */
    private void onUpdateKeyValueAccept(Response response) {
        if (!response.isFailed()) {
            getView().onUpdateResponse(true, response.getMessage());
        } else {
            getView().onUpdateResponse(false, response.getMessage());
        }
    }

    /**
     * Network and parsing failures land here; only the second element of the array from getError
     * reaches the view, as the message with a false flag.
     */
    private void onUpdateKeyValueError(Throwable e) {
        String[] error = getError(e);
        getView().onUpdateResponse(false, error[1]);
    }

    /**
     * Only key, type and value are copied into a fresh PropertyValue, so no other field of the
     * property is sent; id and tenantId travel as separate arguments.
     */
    public void updateProperty(String id, String tenantId, TenantUserInfo.Property property) {
        PropertyValue propertyValue = new PropertyValue();
        propertyValue.setKey(property.getKey());
        propertyValue.setPropertyType(property.getPropertyType());
        propertyValue.setPropertyValue(property.getPropertyValue());
        apiService.updateStaffInfo(id, tenantId, propertyValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateKeyValueAccept, this::onUpdateKeyValueError);
    }


}
