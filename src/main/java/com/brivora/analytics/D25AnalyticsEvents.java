package com.brivora.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class D25AnalyticsEvents 
{	
	// Instances Fields
    private static D25AnalyticsEvents mInstance = null;
    
    // Class Defines ( You can change the Analytics ID below according to 
    // the Google Analytics account you have created )
    private final String ANALYTICS_ID = "UA-XXXXXXXX-X";
    /**
     * Not read anywhere here; tracking is controlled only by whether mTracker was created.
     */
    private final boolean ANALYTICS_ENABLED = true;
    
    // Private Declarations    
    private Context mContext = null;
    private Tracker mTracker = null;
         
    private D25AnalyticsEvents( final Context vContext ) 
    {  
    	// With a null context the instance is still cached by getInstance but never gets a
    	// tracker, so every send is silently dropped.
    	if (vContext == null)
    		return;
    	
    	// save the application context
        mContext = vContext;
        
        // begin sending tracking data to the Google Analytics servers if the ANALYTICS_ID isn't empty
        if(!ANALYTICS_ID.isEmpty() && ANALYTICS_ID != null)
        {
        	// store the default tracker
        	mTracker = getDefaultTracker();
        }
    }
    
    // get an instance of the D25AnalyticsEvents class
    public static D25AnalyticsEvents getInstance(final Context vContext) 
    {
        // Not synchronized; the context given on the first call is kept for the life of the
        // process and later contexts are ignored.
        if (mInstance == null) 
        {
            // create a new instance of the D25AnalyticsEvents class
            mInstance = new D25AnalyticsEvents(vContext);
        }
        // return the current instance of the D25AnalyticsEvents class
        return mInstance;
    }
    
    // get the current tracker
    private Tracker getDefaultTracker() 
    {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
        
        return analytics.newTracker(ANALYTICS_ID);
    }
    
    // dispatch event to Google analytics
    public void sendGoogleAnalyticsEvent(String aScreen, String aCategory, String aAction, String aLabel)
    {
        // Null or empty values are replaced so the event always carries all four fields.
        if(aScreen == null || aScreen.isEmpty())
        	aScreen = "default screen";
        
        if(aCategory == null || aCategory.isEmpty())
        	aCategory = "default category";
        
        if(aAction == null || aAction.isEmpty())
        	aAction = "default action";
        
        if(aLabel == null || aLabel.isEmpty())
        	aLabel = "default label";
        
        
        // if sending tracking is enabled then send the event to the Google Analytics servers
        if (mTracker != null) 
        {
        	// set the screen we are sending events from
        	mTracker.setScreenName(aScreen);
        	
            // The screen name set above stays on the shared tracker, so later hits from any caller
            // carry it until another call changes it.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(aCategory)
                    .setAction(aAction)
                    .setLabel(aLabel)
                    .build());
        }
    }
    
    // dispatch all the current events within the queue
    public void destroy() 
    {
        if (mTracker != null) 
        {
        	// Flushes queued hits before dropping the tracker; after this, sends do nothing until
        	// the process restarts, since the cached instance is reused.
        	GoogleAnalytics.getInstance(mContext).dispatchLocalHits();
            mTracker = null;
        }
    }
}
