package stubserver;

import java.util.Map;

/**
 * other.do of the stand-in server: the app version (DataSync.fetchApkVersionInfo,
 * AppVersionUtils.parseVersionXml); RESOURCEID is the download.do number of the package.
 */
final class OtherEndpoint extends Endpoint {

	OtherEndpoint() {
		super("other");
		on("GetApkVersionInfo", this::versionInfo);
	}

	private void versionInfo(Call c) {
		Map<String, String> v = c.state.catalogue.all("version").get(0);
		c.tags(v, "VERSION", "version", "DESCRIPTION", "description", "RESOURCEID", "resource");
	}
}
