package dao;

/**
 * DAO slot the database declares; no memo table exists, so it has no methods.
 */
public interface MemoDao {
}
