/*
 * Handles three JS actions by launching system activities: opening the dialer, composing an SMS,
 * and opening the contact-insert screen with fields filled in. Every field is read with optString
 * and a null default. Empty phone numbers are rejected for the dial and SMS actions, while empty
 * contact fields are simply left out of the intent. Success is never reported; the callback only
 * receives errors for a missing number or an unknown action.
 */
package com.zennomex.plugin;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zennomex.baselibrary.jsbridge.CallbackContext;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.pluginlibrary.R;

import org.json.JSONObject;

public class SystemBridge extends HippiusPlugin {



    private static final String ACTION_DIAL = "makePhoneCall";

    private static final String ACTION_SEND_SMS = "sendSMS";

    private static final String ACTION_SAVE_CONTACTS = "saveContacts";


    @Override
    public String execute(String action, JSONObject args, CallbackContext callbackContext) {

        // Only the dial action matches case-insensitively; sendSMS and saveContacts must match
        // exactly.
        if (ACTION_DIAL.equalsIgnoreCase(action)) {
            // With a null default, the isEmpty check covers both a missing key and an empty
            // string.
            String phoneNumber = args.optString("phoneNumber", null);

            if (StringUtils.isEmpty(phoneNumber)) {
                callbackContext.onError(Utils.getString(R.string.phone_num_can_not_be_null));
                return null;
            }

            // ACTION_DIAL opens the dialer with the number filled in but places no call, so no
            // call permission is required.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            getActivity().startActivity(intent);
        } else if (ACTION_SEND_SMS.equals(action)) {
            String recipient = args.optString("recipient", null);
            String content = args.optString("content", null);

            if (StringUtils.isEmpty(recipient)) {
                callbackContext.onError(Utils.getString(R.string.phone_num_can_not_be_null));
                return null;
            }
            // A smsto: URI with ACTION_SENDTO targets messaging apps; a recipient of "123" gives
            // "smsto:123".
            Uri uri = Uri.parse("smsto:" + recipient);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            // The body is attached only when content is non-empty, so a missing content opens an
            // empty message.
            if (!StringUtils.isEmpty(content)) {
                intent.putExtra("sms_body", content);
            }
            getActivity().startActivity(intent);
        } else if (ACTION_SAVE_CONTACTS.equals(action)) {

            String name = args.optString("name", null);
            String company = args.optString("company", null);
            String email = args.optString("email", null);
            String phone = args.optString("phone", null);
            String workPhone = args.optString("workPhone", null);
            String homePhone = args.optString("homePhone", null);
            String remark = args.optString("remark", null);

            // No contact field is required; any of them can be missing, and toContacts skips the
            // empty ones.
            toContacts(name, company, email, phone, workPhone, homePhone, remark);
        } else {
            callbackContext.onError("no action");
        }

        return null;
    }

    /**
     * 创建联系人
     *
     * @param name        姓名
     * @param company     公司名
     * @param email       邮箱
     * @param phone       手机号
     * @param workPhone   工作电话
     * @param homePhone   家庭电话
     * @param remark      备注
     */
    private void toContacts(String name, String company, String email, String phone, String workPhone, String homePhone, String remark) {

        Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
        intent.setType("vnd.android.cursor.dir/person");

        // Each field is put only when non-empty, so missing keys leave the form's fields blank.
        if (!StringUtils.isEmpty(name)) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        }

        if (!StringUtils.isEmpty(company)) {
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, company);
        }

        if (!StringUtils.isEmpty(email)) {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        }

        if (!StringUtils.isEmpty(phone)) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        }

        // workPhone and homePhone fill the secondary and tertiary phone slots, after phone in the
        // primary slot.
        if (!StringUtils.isEmpty(workPhone)) {
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, workPhone);
        }

        if (!StringUtils.isEmpty(homePhone)) {
            intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, homePhone);
        }

        if (!StringUtils.isEmpty(remark)) {
            // remark is written into the notes field.
            intent.putExtra(ContactsContract.Intents.Insert.NOTES, remark);
        }

        getActivity().startActivity(intent);
    }



}
