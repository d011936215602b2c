package app.threat;

/**
 * One row of the policy_groups table: a policy group's name and summary text.
 */
public class PolicyGroup {
    public long id;
    public String name;
    public String summary;
}
