/*
 * Checks how the two Retrofit callbacks turn responses into UiCallback calls. An HTTP error, a
 * nonzero error in the JSON envelope, an envelope the object parser cannot use, and a network
 * failure each end in onError with a fixed ErrorCode and message. A clean list envelope ends in
 * onSuccess.
 */
package com.brarotro.exgratia.network;

import static org.junit.Assert.assertEquals;

import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.datastore.bank.Bank;
import com.brarotro.exgratia.network.callbacks.ObjectListParserCallback;
import com.brarotro.exgratia.network.callbacks.ObjectParserCallback;
import com.brarotro.exgratia.network.callbacks.UiCallback;
import com.brarotro.exgratia.network.model.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class CallbacksTest extends AppTestCase {

    /**
     * Keeps only the latest outcome as one string, "success" or "CODE: message". One instance can
     * therefore be reused across calls, and each assert sees the most recent call.
     */
    private static class Recorder<V> implements UiCallback<V> {
        String error;

        @Override
        public void onSuccess(V model) {
            error = "success";
        }

        @Override
        public void onError(ErrorCode errorCode, String message) {
            error = errorCode + ": " + message;
        }
    }

    /**
     * Builds the body the callbacks parse: a response object holding error and message, plus an
     * empty content array. The message is pasted in unescaped, so it must not contain quotes.
     */
    private static Response<JsonObject> envelope(int error, String message) {
        return Response.success(new JsonParser().parse("{\"response\":{\"error\":" + error
                + ",\"message\":\"" + message + "\"},\"content\":[]}").getAsJsonObject());
    }

    @Test
    public void httpAndServerErrorsReachOnError() {
        Response<JsonObject> http500 = Response.error(500,
                ResponseBody.create(MediaType.parse("text/plain"), "boom"));
        Recorder<User> object = new Recorder<>();
        // The call argument is passed as null, so these assertions depend on the callbacks not
        // using it.
        new ObjectParserCallback<>(object, User.class).onResponse(null, http500);
        assertEquals("INTERNAL_SERVER_ERROR: Internal server error", object.error);

        Recorder<List<Bank>> list = new Recorder<>();
        // A nonzero envelope error passes the server's own message through under
        // INTERNAL_SERVER_ERROR.
        new ObjectListParserCallback<>(list, Bank.class).onResponse(null, envelope(1, "No banks"));
        assertEquals("INTERNAL_SERVER_ERROR: No banks", list.error);

        new ObjectListParserCallback<>(list, Bank.class).onResponse(null, envelope(0, "OK"));
        assertEquals("success", list.error);

        // The empty content that succeeds for the list parser is refused by the object parser. It
        // reports UN_KNOWN_ERROR with a generic message instead of the envelope's "OK".
        new ObjectParserCallback<>(object, User.class).onResponse(null, envelope(0, "OK"));
        assertEquals("UN_KNOWN_ERROR: Unknown server error", object.error);

        // A transport failure such as IOException goes through onFailure and becomes
        // NETWORK_ERROR.
        new ObjectParserCallback<>(object, User.class).onFailure(null, new java.io.IOException());
        assertEquals("NETWORK_ERROR: No network", object.error);
    }
}
