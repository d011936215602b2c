/*
 * Abstract data access contract for stored AppMetadata records: list all, look up one by package
 * name or app ID, insert, update, and delete by app ID.
 */
package appdata;

import java.util.List;

import app.metadata.AppMetadata;

public abstract class AppMetadataDao {

    public abstract List<AppMetadata> getAll();

    public abstract AppMetadata getByPackageName(String packageName);

    public abstract AppMetadata getByAppId(String appId);

    public abstract void insert(AppMetadata appMetadata);

    public abstract void update(AppMetadata appMetadata);

    public abstract void deleteByAppId(String appId);


}
