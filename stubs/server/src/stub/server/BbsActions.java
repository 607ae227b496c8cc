// Stand-in for the campus server (test side): the classmates' circle answers (posts, comments, likes, follows, topics, confession wall).
package stub.server;

final class BbsActions {

    private BbsActions() {
    }

    static void register(CampusServer server) {
    }
}
