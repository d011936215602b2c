/*
 * Base for collectors that turn one AppInfo into an Indicator that carries getName, the collected
 * map and the app string.
 */
package info;

import collect.AppInfo;
import entry.Indicator;

import java.util.Map;

public abstract class InfoCollector
{
    abstract public String getName();

    abstract public Map<String, Object> collect(AppInfo entry);

    final public Indicator createEntry(String app, AppInfo item)
    {
        return new Indicator(getName(), collect(item), app);
    }

}
