/*
 * Performs a blocking HTTP GET and returns the response body as text. fetch opens the connection
 * and hands its stream to readStream, which collects it line by line; any failure is logged under
 * the tag drz and turns into null.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpFetcher {

    private static final String TAG = "drz";

    public String fetch(String url) {

        // Errors are logged and null is returned
        try {
            URL u = new URL(url);

            // .. setup connection and set GET method
            HttpURLConnection urlConnection;
            urlConnection = (HttpURLConnection) u.openConnection();
            urlConnection.setRequestMethod("GET");

            return readStream(new BufferedInputStream( urlConnection.getInputStream()));
        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException: " + e.getMessage());
        } catch (ProtocolException e) {
            Log.e(TAG, "ProtocolException: " + e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "IOException: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }

        return null;
    }


    /**
     * Appends a newline after every line, so CRLF endings become LF and a non-empty result always
     * ends in a newline. Decodes with the platform default charset. A read error returns the text
     * read so far rather than null, and the stream is closed either way.
     */
    private String readStream(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder result = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null)
                result.append(line).append('\n');
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }

}
