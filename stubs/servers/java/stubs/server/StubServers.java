package stubs.server;

import java.io.IOException;

/**
 * Starts the stand-ins of the service's servers on one DataSet: the HTTP API (21549), the login
 * socket (21548) and the room socket (21550). Run the app with -Dylsp.server=<this host>.
 * From a test: StubServers s = StubServers.start(); ... s.stop();
 */
public class StubServers {
    public static final int LOGIN_PORT = LoginServer.PORT;
    public static final int API_PORT = ApiServer.PORT;
    public static final int ROOM_PORT = RoomServer.PORT;

    public final DataSet data;
    private final ApiServer api;
    private final LoginServer login;
    private final RoomServer room;

    private StubServers(DataSet data) {
        this.data = data;
        api = new ApiServer(data, ROOM_PORT);
        login = new LoginServer(data);
        room = new RoomServer(data);
    }

    public static StubServers start() throws IOException {
        return start(DataSet.load());
    }

    public static StubServers start(DataSet data) throws IOException {
        StubServers s = new StubServers(data);
        s.api.start(API_PORT);
        s.login.start(LOGIN_PORT);
        s.room.start(ROOM_PORT);
        return s;
    }

    public void stop() {
        api.stop();
        login.stop();
        room.stop();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in servers: login " + LOGIN_PORT + ", API " + API_PORT + ", room " + ROOM_PORT);
    }
}
