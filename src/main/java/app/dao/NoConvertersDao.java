package app.dao;

/**
 * Marks a DAO class that needs no type converters.
 */
public interface NoConvertersDao {
}
