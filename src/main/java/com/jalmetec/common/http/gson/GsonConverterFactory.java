/*
 * Retrofit converter factory that writes request bodies and reads response bodies with the shared
 * Gson from App.gson. A response is parsed through the adapter for its declared type and fails if
 * anything follows the parsed value. A request body is written as JSON using its declared type.
 */
package com.jalmetec.common.http.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.jalmetec.common.app.App;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter backed by the shared Gson: @Body values go out as application/json, and
 * response bodies are read into the declared type (usually Result&lt;T&gt;).
 */
public final class GsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(App.gson);
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
        // The adapter is looked up once for each declared type, not once for each response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    JsonReader jsonReader = gson.newJsonReader(value.charStream());
                    Object result = adapter.read(jsonReader);
                    // Rejects trailing content, such as a second JSON object after the first,
                    // which the adapter alone would leave unread.
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                    return result;
                } finally {
                    // The body is closed on success and on every failure, including a parse error.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Serialises by the declared parameter type rather than the runtime class, so
                // fields follow the declaration.
                return RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
            }
        };
    }
}
