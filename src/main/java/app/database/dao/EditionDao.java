package app.database.dao;

/**
 * Marker type with no members in this form.
 */
public interface EditionDao {
}
