package jsonrpc.api.connection;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.selvevel.vtxRequest.VtxRequest;
import org.selvevel.vtxRequest.VtxResponse;

/**
 * Maintains the JSON-RPC connection to a remote host, either directly over HTTP
 * or through the master request channel.
 */
public final class JsonRpcConnection
{


	/**
	 * JSON ObjectMapper.
	 */
	private final static ObjectMapper mapper;

	/**
	 * Singleton instance.
	 */
	private static JsonRpcConnection instance = null;

	/**
	 * Remote base url.
	 */
	private String baseUrl = "";

	/**
	 * These hold the host and port last passed to VtxRequest.setMasterOptions. setHost updates
	 * them only in master mode, and sendRequestTo compares a target host with masterHost to choose
	 * the channel.
	 */
	private String masterHost;
	private int masterPort;
	private String masterUser;

	public String platformType;
	/**
	 * Read timeout in milliseconds for every HTTP helper; the connect timeout is fixed at 30
	 * seconds.
	 */
	private int timeoutMillis = 60000;

	/**
	 * Remote username, optional.
	 */
	private String username;

	private String cachedSession;

	private String extraHeader = null;

	/**
	 * Selects the VtxRequest channel over direct HTTP in both send methods and in ImageUrls.
	 */
	private boolean masterMode = false;

    static
    {
        mapper = new ObjectMapper();
    }

	private JsonRpcConnection()
	{
	}

    /**
     * Gets the singleton instance.
     */
    public static JsonRpcConnection getInstance()
    {
        // Created lazily on the first call and reused afterwards.
        if (null == instance)
        {
            instance = new JsonRpcConnection();
        }

        return instance;
    }

	public final void setPlatformType(String value)
	{
		this.platformType = value;
	}

	public final boolean isMasterMode()
	{
		return masterMode;
	}

	/**
	 * Sets the remote host name, can be an IP or URL.
	 *
	 * @param host Host name (IP or URL).
	 * @param port Port to connect to.
	 */
	public final void setHost(final String host, final int port)
	{
		// A null host or a non-positive port sets baseUrl to null, which makes later direct
		// sendRequest calls throw NotConnectedException.
		if (host != null && port > 0)
		{
			this.baseUrl = "http://" + host + ":" + port;

			// In master mode, the master options are pushed again only when the host or port
			// differs from the last ones sent, with an empty user when none is set.
			if(masterMode && ((host != null && !host.equals(masterHost)) || port != masterPort)){
				masterHost = host;
				masterPort = port;

				VtxRequest.setMasterOptions(TextUtils.isEmpty(masterUser) ? "" : masterUser, host, port);
			}

			Logger.info("JsonRpcConnection", "setHost host" + host + " port" + port);
		}
		else
		{
			this.baseUrl = null;
		}
	}

	/**
	 * Sets the current username, optional. It is sent as "cur-username" with each request.
	 *
	 * @param value Current username.
	 */
	public final void setUsername(final String value)
	{
		username = value;

		// Drops cachedSession whenever the username changes.
		cachedSession = null;
	}


	/**
	 * Sets the user passed to the master request options.
	 *
	 * @param value Master user.
	 */
	public final void setMasterUser(final String value)
	{
		this.masterUser = value;
	}


	/**
	 * Sends a JSON-RPC request and parses the result as ObjectNode.
	 *
	 * @param node Request as JSON node.
	 * @return Parsed JSON node.
	 */
	public final ObjectNode sendRequest(ObjectNode node) throws IOException, AuthenticationException, NotConnectedException
	{
		// Master mode needs masterHost, which only setHost fills. The username and platform type
		// go into the JSON body itself, whereas the direct path sends them as HTTP headers.
		if(masterMode){
			if (TextUtils.isEmpty(masterHost))
			{
				throw new NotConnectedException();
			}
			if (!TextUtils.isEmpty(username))
			{
				node.put("cur-username", username);
			}
			if (!TextUtils.isEmpty(platformType))
			{
				node.put("platform-type", platformType);
			}
			VtxResponse r = VtxRequest.vtxMasterRequest(node.toString(), 30 * 1000);
			// A missing or unsuccessful reply returns null rather than throwing.
			if(r == null || !r.success){
				return null;
			}else{
				return parseResponse(r.body);
			}

		}else{
			// current api url
			if (TextUtils.isEmpty(baseUrl))
			{
				throw new NotConnectedException();
			}
			URL url = new URL(baseUrl + "/jsonrpc");

			String string = postJson(url, node.toString(), username);

			return parseResponse(string);
		}
	}

	/**
	 * Works like sendRequest but targets a given host and port and uses a caller-supplied username
	 * instead of the stored one.
	 */
	public final ObjectNode sendRequestTo(ObjectNode node, String host, int port, String username) throws IOException, AuthenticationException, NotConnectedException
	{
		if(masterMode){
			if (TextUtils.isEmpty(host))
			{
				throw new NotConnectedException();
			}
			if (!TextUtils.isEmpty(username))
			{
				node.put("cur-username", username);
			}
			if (!TextUtils.isEmpty(platformType))
			{
				node.put("platform-type", platformType);
			}
			VtxResponse r;

			// A target equal to masterHost reuses the master channel. Any other host goes through
			// VtxRequest.vtxRequest with the master user, or an empty user when none is set.
			if(!TextUtils.isEmpty(masterHost) && masterHost.equals(host)){
				r = VtxRequest.vtxMasterRequest(node.toString(), 30 * 1000);
			}else{
				r = VtxRequest.vtxRequest(TextUtils.isEmpty(masterUser) ? "" : masterUser,
						TextUtils.isEmpty(host) ? masterHost : host,
						TextUtils.isEmpty(host) ? masterPort : port,
						30 * 1000, node.toString());
			}

			if(r == null || !r.success){
				return null;
			}else{
				return parseResponse(r.body);
			}

		}else{
			String serverUrl = baseUrl;
			//允许执行请求到非服务器端
			if(host != null){
				serverUrl = "http://" + host + ":" + port;
			}

			if (TextUtils.isEmpty(serverUrl))
			{
				throw new NotConnectedException();
			}
			URL url = new URL(serverUrl + "/jsonrpc");

			String string = postJson(url, node.toString(), username);

			return parseResponse(string);
		}
	}

	/**
	 * Returns the whole response envelope, not just its result, or null when the reply carries an
	 * error or no usable result.
	 */
	private static ObjectNode parseResponse(String result) throws IOException, AuthenticationException
	{
		ObjectNode node = (ObjectNode) mapper.readTree(result.toString());

		if (node.has("error"))
		{
			ObjectNode errorNode = (ObjectNode) node.get("error");

			String errorMessage = errorNode.get("message").getTextValue();

			Logger.error("JsonRpcConnection", "[JSON-RPC] " + errorMessage);
			Logger.error("JsonRpcConnection", "[JSON-RPC] " + result);

			// Only errors whose message mentions authentication are raised. Other JSON-RPC errors
			// are logged and become null.
			if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("authentication"))
			{
				throw new AuthenticationException();
			}
			else
			{
				return null;
			}
		}
		else if (!node.has("result"))
		{
			Logger.error("JsonRpcConnection", "[JSON-RPC] " + result);
		}

		// A missing result and an explicit JSON null both yield null, so callers cannot tell them
		// apart from an error reply.
		if (!node.has("result") || node.get("result").isNull())
		{
			return null;
		}
		else
		{
			Logger.info("JsonRpcConnection", "[JSON-RPC] " + node);
		}

		return node;
	}

	/**
	 * Posts a JSON-RPC body to the given URL.
	 *
	 * @param host URL to send the request to.
	 * @param json JSON-RPC body.
	 * @return JSON-RPC response.
	 */
	private String postJson(URL host, String json, String username) throws IOException, AuthenticationException
	{
		// Sends the body as UTF-8 JSON, with the platform type and username as optional headers,
		// and returns the reply body as one string.
		HttpURLConnection urlConnection = (HttpURLConnection) host.openConnection();
		urlConnection.setRequestMethod("POST");
		urlConnection.setRequestProperty("Content-Type", "application/json");

		if (!TextUtils.isEmpty(platformType))
		{
			urlConnection.setRequestProperty("platform-type", platformType);
		}

		if (!TextUtils.isEmpty(username))
		{
			urlConnection.setRequestProperty("cur-username", username);
		}
		urlConnection.setConnectTimeout(30 * 1000);
		urlConnection.setReadTimeout(timeoutMillis);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// The body must be fully written and the writer closed before the response code is read.
		OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
		writer.write(json);
		writer.close();

		Logger.info("JsonRpcConnection", "POST request: " + urlConnection.getURL());
		Logger.info("JsonRpcConnection", "POST entity:" + json);

		StringBuilder sb = new StringBuilder();

		BufferedReader reader = null;
		try
		{
			final int responseCode = urlConnection.getResponseCode();
			// HTTP 401 and 405 both map to AuthenticationException before the body is read.
			if (responseCode == 401 || responseCode == 405)
			{
				throw new AuthenticationException();
			}
			Logger.info("JsonRpcConnection", "POST code:" + responseCode);

			reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"), 8192 /* 8 kb */);
			String line;
			// Lines are joined without separators, so the reply's line breaks are dropped.
			while ((line = reader.readLine()) != null)
			{
				sb.append(line);
			}

			Logger.info("JsonRpcConnection", "POST response: " + sb.toString());
			return sb.toString();
		}
		finally
		{
			// This runs on success and on exception, so the reader and connection are released
			// either way.
			if (reader != null)
			{
				reader.close();
			}
			urlConnection.disconnect();
		}
	}

	public final String getBaseUrl()
	{
		return baseUrl;
	}

	/**
	 * Posts a form-encoded request carrying a token header and parses whatever JSON comes back,
	 * without the JSON-RPC error or result checks.
	 */
	public final ObjectNode postForm(String urlStr, String token, String jsonBody) throws IOException, AuthenticationException
	{
		Logger.info("JsonRpcConnection", "POST request: start");

		URL url = new URL(urlStr);

		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		urlConnection.setRequestMethod("POST");
		urlConnection.setRequestProperty("token", token);
		urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		urlConnection.setConnectTimeout(30 * 1000);
		urlConnection.setReadTimeout(timeoutMillis);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// An empty or null body sends no content at all.
		if(!TextUtils.isEmpty(jsonBody)){
			OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
			writer.write(jsonBody.toString());
			writer.close();
		}

		Logger.info("JsonRpcConnection", "POST request: " + urlConnection.getURL());
		Logger.info("JsonRpcConnection", "POST entity:" + jsonBody);

		StringBuilder sb = new StringBuilder();

		BufferedReader reader = null;
		try
		{
			final int responseCode = urlConnection.getResponseCode();
			if (responseCode == 401 || responseCode == 405)
			{
				throw new AuthenticationException();
			}
			Logger.info("JsonRpcConnection", "POST code:" + responseCode);

			reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"), 8192 /* 8 kb */);
			String line;
			while ((line = reader.readLine()) != null)
			{
				sb.append(line);
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.close();
			}
			urlConnection.disconnect();
		}

		Logger.info("JsonRpcConnection", "POST response: " + sb.toString());

		// The reply must be a JSON object; an array or a scalar fails the cast.
		ObjectNode node = (ObjectNode) mapper.readTree(sb.toString());

		return node;

	}

	/**
	 * Fetches a URL with GET and parses the body as a JSON object. Unlike the POST helpers, it
	 * does not turn 401 or 405 into AuthenticationException.
	 */
	public final ObjectNode getJson(String urlStr) throws IOException
	{
		Logger.info("JsonRpcConnection", "GET request: start");

		URL url = new URL(urlStr);

		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		urlConnection.setRequestMethod("GET");
		urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		urlConnection.setConnectTimeout(30 * 1000);
		urlConnection.setReadTimeout(timeoutMillis);
		urlConnection.setDoInput(true);

		Logger.info("JsonRpcConnection", "GET request: " + urlConnection.getURL());

		StringBuilder sb = new StringBuilder();

		BufferedReader reader = null;
		try
		{
			int responseCode = urlConnection.getResponseCode();
			Logger.info("JsonRpcConnection", "GET code:" + responseCode);


			reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"), 8192 /* 8 kb */);
			String line;
			while ((line = reader.readLine()) != null)
			{
				sb.append(line);
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.close();
			}
			urlConnection.disconnect();
		}
		String info = sb.toString();

		// An empty body returns null instead of reaching the parser.
		if(TextUtils.isEmpty(info)){
			return null;
		}else{
			Logger.info("JsonRpcConnection", "GET response: " + info);
			ObjectNode node = (ObjectNode) mapper.readTree(info);
			return node;
		}
	}


}
