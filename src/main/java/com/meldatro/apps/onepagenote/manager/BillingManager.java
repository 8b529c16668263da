/*
 * Loads saved store product details from the PLAY_STORE_BILLING_INFO string preference, parses the
 * JSON into a map keyed by string, and keeps it in the static productMap. getProductMap returns
 * that shared map without reloading it, so it reflects the most recent getPlayStoreBillingInfo
 * call.
 */
package com.meldatro.apps.onepagenote.manager;

import util.StringUtils;

import android.content.Context;

import com.meldatro.apps.onepagenote.data.ProductDetailsData;
import com.fasterxml.jackson.core.type.TypeReference;

import common.utils.CommonUtils;
import common.utils.JsonManager;

import logging.Blog;

import java.util.HashMap;

public final class BillingManager {

    public static final BillingManager INSTANCE = new BillingManager();
    public static HashMap<String, ProductDetailsData> productMap = new HashMap<>();

    public final HashMap getProductMap() {
        return productMap;
    }

    public final HashMap getPlayStoreBillingInfo(Context context) {

        String playStoreBillingInfo = CommonUtils.INSTANCE.getStringPref(context, "PLAY_STORE_BILLING_INFO", "");
        Blog.log("playStoreBillingInfo : " + playStoreBillingInfo);
        if (!StringUtils.isEmpty(playStoreBillingInfo)) {
            JsonManager jsonManager = JsonManager.Companion.getInstance();
            // If JsonManager has no instance, the shared map becomes null. If the preference
            // string counts as empty, the earlier map is kept unchanged and returned again.
            productMap = jsonManager != null ?
                    (HashMap<String, ProductDetailsData>) jsonManager.fromJson(playStoreBillingInfo, new TypeReference<HashMap<String, ProductDetailsData>>() {
                    })
                    : null;
        }

        Blog.log("inventoryProductMap : " + productMap);

        return productMap;
    }

}
