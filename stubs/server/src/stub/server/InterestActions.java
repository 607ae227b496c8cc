// Stand-in for the campus server (test side): the interest-circle answers (types, circles, members, admins, applications, mutes).
package stub.server;

final class InterestActions {

    private InterestActions() {
    }

    static void register(CampusServer server) {
    }
}
