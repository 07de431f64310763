package com.brivora.social;

import android.content.Intent;
import android.net.Uri;

import com.brivora.D25Common;

/**
 * Share and rate calls of the game, started from D25Common.CocosActivity.
 */
public class D25Social {
    private static final String URL_MARKET_APP = "market://details?id=";

    // Opens the share chooser for a plain-text message: the body followed by the link.
    public static void onShare(String subject, String bodyMessage, String linkUrl) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Body and link go on separate lines. A null body becomes the text "null".
        sendIntent.putExtra(Intent.EXTRA_TEXT, bodyMessage + "\n" + linkUrl);

        // The subject also titles the chooser.
        D25Common.CocosActivity.startActivity(Intent.createChooser(sendIntent, subject));
    }

    // Opens the store page of the app.
    public static void onRate(String packageName) {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL_MARKET_APP + packageName));

        D25Common.CocosActivity.startActivity(rateIntent);
    }
}
