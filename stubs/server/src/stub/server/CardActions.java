// Stand-in for the campus server (test side): the campus-card answers (bind, balance, recharge, pay ways, orders).
package stub.server;

final class CardActions {

    private CardActions() {
    }

    static void register(CampusServer server) {
    }
}
