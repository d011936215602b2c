package app.licensing;

import com.velrino.za.licensing.model.ErrorResult;

import java.lang.annotation.Annotation;

import app.log.Logger;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Reads the licence server's error body ({"key": ..., "message": ...}) with the Retrofit's own
 * converter.
 */
public class ErrorConverter {
    private final Retrofit retrofit;

    public ErrorConverter(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** The error of a refused response, or null when it has no readable error body. */
    public ErrorResult convert(Response<?> response) {
        ResponseBody body = response.errorBody();
        if (body == null) {
            return null;
        }
        try {
            Converter<ResponseBody, ErrorResult> converter =
                    retrofit.responseBodyConverter(ErrorResult.class, new Annotation[0]);
            return converter.convert(body);
        } catch (Exception e) {
            Logger.warn("ErrorConverter: unreadable error body: " + e);
            return null;
        }
    }
}
