package risk;

/**
 * The action of a finding: the policy group it belongs to (its id) and the action message the
 * policy gives for that group (may be null).
 */
public class RiskAction {
    public final String id;
    public final String message;

    public RiskAction(String id, String message) {
        this.id = id;
        this.message = message;
    }

    @Override
    public String toString() {
        return "RiskAction(id=" + id + ", message=" + message + ")";
    }
}
