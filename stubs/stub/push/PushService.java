/*
 * Stand-in for the push-messaging service the app registers with (the sources name Firebase Cloud
 * Messaging, whose client is not part of them and can't be had): it hands this install one push
 * token, the same until the process ends, and keeps the topics the app subscribed to. Nothing is
 * delivered; the cloud API stand-in keeps the tokens the app registers with an account.
 *   in tests: PushService.getInstance().getToken(); .topics(); .clear()
 */
package stub.push;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class PushService {
    private static final PushService INSTANCE = new PushService();

    private String token;
    private final Set<String> topics = new LinkedHashSet<>();

    private PushService() {
    }

    public static PushService getInstance() {
        return INSTANCE;
    }

    /** This install's push token, made on first use. */
    public synchronized String getToken() {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /** The topics subscribed to, in order. */
    public synchronized Set<String> topics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }

    /** Forgets the token and the topics (a new install). */
    public synchronized void clear() {
        token = null;
        topics.clear();
    }
}
