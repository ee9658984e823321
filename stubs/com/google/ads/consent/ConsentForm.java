// Stand-in for the ad consent service: a plain dialog with one choice for each option the builder enabled;
// the choice is stored in ConsentInformation.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {

    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Reports onConsentFormLoaded on the main thread, as there is nothing to fetch. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> builder.listener.onConsentFormLoaded());
    }

    public void show() {
        List<String> labels = new ArrayList<>();
        List<ConsentStatus> statuses = new ArrayList<>();
        if (builder.personalized) {
            labels.add("Yes, show me personalized ads");
            statuses.add(ConsentStatus.PERSONALIZED);
        }
        if (builder.nonPersonalized) {
            labels.add("No, show me ads that are less relevant");
            statuses.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (builder.adFree) {
            labels.add("Pay for the ad-free version");
            statuses.add(ConsentStatus.UNKNOWN);
        }
        // The real SDK shows the form as a web page in a WebView dialog; this stub shows a plain
        // list dialog with the privacy URL in its title and no way to cancel.
        new AlertDialog.Builder(builder.context)
                .setTitle("Your privacy: " + builder.privacyUrl)
                .setCancelable(false)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    ConsentInformation.getInstance(builder.context).setConsentStatus(statuses.get(which));
                    builder.listener.onConsentFormClosed(statuses.get(which),
                            builder.adFree && which == labels.size() - 1);
                })
                .show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;
        private boolean adFree;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
