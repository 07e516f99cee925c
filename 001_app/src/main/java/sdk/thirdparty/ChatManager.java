package sdk.thirdparty;

import app.floatball.FloatBallManager;

import com.pelmevo.gamesdk.utils.Logger;

/**
 * The chat session of the logged-in role: started with the chat ball when a role enters a game
 * that has a chat (initBean.chatUrl), stopped at logout. The chat itself is the web page the ball
 * opens; the session keeps the ball's unread badge, which ends with it.
 */
public class ChatManager {
    private static ChatManager instance;

    private boolean started;

    public static ChatManager getInstance() {
        if (instance == null) instance = new ChatManager();
        return instance;
    }

    public void start() {
        started = true;
        Logger.logInfo("ChatManager", "start");
    }

    /**
     * Ends the session and clears its unread count from the ball.
     */
    public void stop() {
        if (!started) return;
        started = false;
        FloatBallManager.getInstance().hideBadge();
        Logger.logInfo("ChatManager", "stop");
    }
}
