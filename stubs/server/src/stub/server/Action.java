// Stand-in for the campus server (test side): one answer of the stand-in, computed from its state and the decrypted request.
package stub.server;

/**
 * Answers one action path or one service code of servicenew.action.
 */
public interface Action {
    Reply handle(Call call) throws Exception;
}
