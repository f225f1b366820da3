// Stand-in for the permission-tip library (com.calbedor.app.aim_tip.impl.adatper.RawAimTipAdapter),
// which no registry serves. Reads the tips from a raw JSON resource, read once on first use: an
// array of {"permission", "title", "description"} objects.
package com.calbedor.app.aim_tip.impl.adatper;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RawAimTipAdapter {

    /** Title and description of one permission's tip. */
    public static class Tip {
        public final String title;
        public final String description;

        Tip(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    private final Context context;
    private final int rawResId;
    private Map<String, Tip> tips;

    public RawAimTipAdapter(Context context, int rawResId) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.rawResId = rawResId;
    }

    /** The tip for the permission, or null when the resource has none. */
    public synchronized Tip getTip(String permission) {
        if (tips == null) {
            tips = load();
        }
        return tips.get(permission);
    }

    private Map<String, Tip> load() {
        Map<String, Tip> map = new LinkedHashMap<>();
        if (context == null) {
            return map;
        }
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String description = o.optString("description", o.optString("content", ""));
                map.put(o.getString("permission"), new Tip(o.optString("title", ""), description));
            }
        } catch (Exception e) {
            // unreadable resource: no tips
        }
        return map;
    }
}
