package app.dao;

/**
 * Marks a DAO class that declares no query of its own.
 */
public interface DaoMarker {
}
