// Stand-in for the campus server (test side): the index and home-tab answers (school info, sub-apps, banners, splash photos, choice feed).
package stub.server;

final class HomeActions {

    private HomeActions() {
    }

    static void register(CampusServer server) {
    }
}
