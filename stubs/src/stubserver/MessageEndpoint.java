package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * message.do of the stand-in server: the session user's mailbox (DataSync.syncNotices with
 * MessageListParser, SendMessageTask, DeleteMessageTask).
 */
final class MessageEndpoint extends Endpoint {

	MessageEndpoint() {
		super("message");
		on("MessageList", this::messageList);
		on("SendMessage", this::sendMessage);
		on("DeleteMessageInfo", this::deleteMessage);
	}

	/** Newest first; start and count page the list when they are numbers. */
	private void messageList(Call c) {
		if (!c.loggedIn()) {
			return;
		}
		List<Map<String, String>> list = new ArrayList<>(c.user.messages);
		java.util.Collections.reverse(list);
		int start = number(c.text("start"), 0);
		int count = number(c.text("count"), list.size());
		list = list.subList(Math.min(start, list.size()), Math.min(list.size(), start + count));
		c.tag("USERNAME", c.user.name).tag("TOTAL", c.user.messages.size());
		c.open("MESSAGELIST");
		for (Map<String, String> m : list) {
			c.open("MESSAGEINFO").tags(m, "ID", "id", "SUBJECT", "subject", "MESSAGEBODY", "body",
					"LINKURL", "linkurl", "TYPENAME", "type", "ATTACH", "attach", "READ", "read",
					"SENDTIME", "sendtime").close("MESSAGEINFO");
		}
		c.close("MESSAGELIST");
	}

	private static int number(String s, int otherwise) {
		try {
			return Math.max(0, Integer.parseInt(s));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** A message from the user to the school; it joins the user's own list. */
	private void sendMessage(Call c) {
		if (!c.loggedIn()) {
			return;
		}
		if (c.text("body").isEmpty()) {
			c.code = State.BAD_REQUEST;
			return;
		}
		c.state.addMessage(c.user, c.text("subject"), c.text("body"), "我的留言", "true",
				Catalogue.format(State.nowSeconds()));
	}

	private void deleteMessage(Call c) {
		if (!c.loggedIn()) {
			return;
		}
		if (!c.user.messages.removeIf(m -> m.get("id").equals(c.text("id")))) {
			c.code = State.NOT_FOUND;
		}
	}
}
