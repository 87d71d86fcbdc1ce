package app.database.dao;

/**
 * Marker type; rows are handled through DownloadedUriDaoImpl.
 */
public interface DownloadedUriDao {
}
