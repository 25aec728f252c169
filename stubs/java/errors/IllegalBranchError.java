/* Stand-in for the Kotlin runtime's no-branch-matched error (under the name this app gives it; R8 merged it with a kind number): only the members this app calls. */
package errors;

/** A when-expression met a value none of its branches covers; kind is the merged class's number. */
public class IllegalBranchError extends RuntimeException {
    public IllegalBranchError(int kind) {
        super("no branch matched (" + kind + ")");
    }
}
