package ads.query;

import alerts.AlertBuilder;

import signals.QueryResultHolder;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import app.tasks2.ObjectWrapper;

import data.descriptor.FieldDescriptorBuilder;

import java.util.concurrent.ConcurrentHashMap;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {

  public QueryResultHolder holder;
  public String adUnitId;
  public final int kind;

  public QueryInfoCallback(int i) {
    super();
    this.kind = i;
  }

  @Override
  public final void onFailure(String errorMessage) {
      // Both branches are identical, so kind has no effect here.
      switch (this.kind) {
          case 0 -> {
              // The error message goes into the builder's name; holder.result must be a
              // FieldDescriptorBuilder.
              QueryResultHolder holder = this.holder;
              ((FieldDescriptorBuilder) holder.result).name = errorMessage;
              ((AlertBuilder) holder.listener).complete();
          }
          default -> {
              QueryResultHolder holder = this.holder;
              ((FieldDescriptorBuilder) holder.result).name = errorMessage;
              ((AlertBuilder) holder.listener).complete();
          }
      }
  }

  @Override
  public final void onSuccess(QueryInfo info) {
      switch (this.kind) {
    case 0: {
      String query = info.getQuery();
      QueryResultHolder holder = this.holder;
      // holder and adUnitId must be set before the callback fires.
      String key = this.adUnitId;
      ((FieldDescriptorBuilder) holder.result).annotations.put(key, query);
      ObjectWrapper cache = (ObjectWrapper) holder.cache;
      // Caching is optional; with no cache only the query string is kept.
      if (cache != null) {
        ((ConcurrentHashMap) cache.value).put(key, info);
      }

      ((AlertBuilder) holder.listener).complete();
      break;
    }
    default: {
      String query = info.getQuery();
      QueryResultHolder holder = this.holder;
      String key = this.adUnitId;
      ((FieldDescriptorBuilder) holder.result).annotations.put(key, query);
      ObjectWrapper cache = (ObjectWrapper) holder.cache;
      if (cache != null) {
        ((ConcurrentHashMap) cache.value).put(key, info);
      }

      ((AlertBuilder) holder.listener).complete();
      }
    }
  }
}
