// Stand-in for the campus server (test side): the scanner, web page and sharing answers (scanned codes, share counts, plain pages).
package stub.server;

final class WebActions {

    private WebActions() {
    }

    static void register(CampusServer server) {
    }
}
