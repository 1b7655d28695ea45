/*
 * Asks the server to download a subtitle file for a played file, sending the scraper id, file id,
 * file name, URL and play-file path. It returns the path the server reports, or null when the
 * download did not succeed.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class VideoLibrary$DownloadOnlineSubtitle extends AbstractCall{

    public VideoLibrary$DownloadOnlineSubtitle(int scraperid, int idplayfile, String downloadFileName, String downloadUrl, String path)
    {
        addParam("scraperid", scraperid);
        addParam("idplayfile", idplayfile);
        addParam("downloadfilename", downloadFileName);
        addParam("downloadurl", downloadUrl);
        addParam("playfilepath", path);
    }

    @Override
    public final String getMethodName() {
        // The remote method name is VideoLibrary.DownloadSubtitleFile, which differs from the
        // class name.
        return "VideoLibrary.DownloadSubtitleFile";
    }

	@Override
	protected final boolean isListResult() {
		return false;
	}

	@Override
	protected final Object parseResult(JsonNode node) {
        // The "path" text is returned only when "ret" is present and true; a reply with "ret"
        // false, or with no "ret", gives null.
        return node.has("ret") && node.get("ret").getBooleanValue() ? node.get("path").getTextValue() : null;
	}
}
