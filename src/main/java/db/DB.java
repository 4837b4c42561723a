/*
 * Looks up the JNDI data source jdbc/MySQL on each call and returns a new connection from it,
 * which callers close, as ConfirmPurchasing does with try-with-resources.
 */
package db;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class DB {
    public static Connection getConnection() 
            throws SQLException, 
            ClassNotFoundException, 
            NamingException{

        InitialContext ctx = new InitialContext();
        DataSource ds = (DataSource) ctx.lookup("jdbc/MySQL");
        return ds.getConnection();
    }

}
