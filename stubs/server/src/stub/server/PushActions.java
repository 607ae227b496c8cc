// Stand-in for the campus server (test side): the push, deep link, widget, behaviour-log and wearable answers.
package stub.server;

final class PushActions {

    private PushActions() {
    }

    static void register(CampusServer server) {
    }
}
