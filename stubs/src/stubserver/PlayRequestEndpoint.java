package stubserver;

import java.util.HashMap;

/**
 * playRequest.do of the stand-in server (player/PlayRequestCallback). The player's dialog that
 * fills the parameters is not in the app's code yet: the request is kept, as sent, with the
 * session user, and answered with ERRORCODE alone.
 */
final class PlayRequestEndpoint extends Endpoint {

	PlayRequestEndpoint() {
		super("playRequest");
		on("playRequest", this::playRequest);
	}

	private void playRequest(Call c) {
		if (c.user != null) {
			c.user.playRequests.add(new HashMap<>(c.params));
		}
	}
}
