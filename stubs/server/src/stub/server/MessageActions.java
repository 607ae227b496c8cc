// Stand-in for the campus server (test side): the messages-tab answers (notices per user and kind with read state).
package stub.server;

final class MessageActions {

    private MessageActions() {
    }

    static void register(CampusServer server) {
    }
}
