// Stand-in for the campus server (test side): the mine-tab and settings answers (my page, profile, account security, passwords).
package stub.server;

final class MineActions {

    private MineActions() {
    }

    static void register(CampusServer server) {
    }
}
