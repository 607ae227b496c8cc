// Stand-in for the campus server (test side): the virtual-card answers (Supwisdom and CAPEC cards, pay codes, pay results).
package stub.server;

final class VirtualCardActions {

    private VirtualCardActions() {
    }

    static void register(CampusServer server) {
    }
}
