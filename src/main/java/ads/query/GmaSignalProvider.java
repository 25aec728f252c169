package ads.query;

import alerts.AlertBuilder;

import android.content.Context;

import com.facebook.imageutils.c_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import adformat.AdFormatType;

import app.tasks2.ObjectWrapper;

import data.descriptor.FieldDescriptorBuilder;

import signals.QueryResultHolder;

/** Signal provider implementation for GMA. */
public final class GmaSignalProvider extends c_2 {

  public ObjectWrapper signalCache;

  @Override
  public final void l(Context context, String adUnitId, AdFormatType format, AlertBuilder listener, FieldDescriptorBuilder result) {
    // A fresh default request is built for every signal query.
    AdRequest request = new AdRequest.Builder().build();
    ObjectWrapper cache = this.signalCache;
    // signalCache may be null, in which case the callback skips caching.
    QueryResultHolder holder = new QueryResultHolder(false, listener, cache, result);
    QueryInfoCallback callback = new QueryInfoCallback(0);
    callback.adUnitId = adUnitId;
    callback.holder = holder;
    AdFormat adFormat;
    // Depends on the declaration order of AdFormatType: ordinal 0 is interstitial, 1 rewarded, and
    // every other value falls back to banner.
    switch (format.ordinal()) {
    case 0:
      adFormat = AdFormat.INTERSTITIAL;
      break;
    case 1:
      adFormat = AdFormat.REWARDED;
      break;
    default:
      adFormat = AdFormat.BANNER;
    }

    QueryInfo.generate(context, adFormat, request, callback);
  }

  @Override
  public final void m(Context context, AdFormatType format, AlertBuilder listener, FieldDescriptorBuilder result) {
    // Reports unsupported through result.name and completes at once, without any query.
    result.name = "Operation Not supported: GMA v2000 - SCAR signal retrieval without a placementId not relevant.";
    listener.complete();
  }

  public GmaSignalProvider(int i) {
    super(i);
  }
}
