/*
 * Builds the adapter that turns each Retrofit call into an ApiCall. get accepts only a
 * parameterized ApiCall, and its adapter wraps the call in Observable.fromCallable, which runs the
 * request on the thread that subscribes.
 */
package app.call;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit return {@link ApiCall}: subscribing runs the call; a non-2xx status or an empty body
 * reaches the subscriber as an error.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Null tells Retrofit this factory declines the type, so it tries the next factory.
        if (getRawType(returnType) != ApiCall.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("ApiCall must have a reply type, such as ApiCall<CommonModel>");
        }
        // For ApiCall<? extends CommonModel> the upper bound, CommonModel, is the type the
        // converter builds.
        Type replyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ApiCall<Object>>() {
            @NonNull
            @Override
            public Type responseType() {
                return replyType;
            }

            @NonNull
            @Override
            public ApiCall<Object> adapt(@NonNull Call<Object> call) {
                return new ApiCall<>(Observable.fromCallable(() -> {
                    // A Retrofit Call executes only once, so each subscription runs a clone;
                    // execute blocks until the reply arrives.
                    Response<Object> response = call.clone().execute();
                    Object body = response.body();
                    // A 404 reply, or a 200 reply with no body, reaches onError as HttpException.
                    if (!response.isSuccessful() || body == null) {
                        throw new HttpException(response);
                    }
                    return body;
                }));
            }
        };
    }
}
