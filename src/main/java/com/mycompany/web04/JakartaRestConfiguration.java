package com.mycompany.web04;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

/**
 * Configures a Jakarta RESTful Web Application. The {@link ApplicationPath}
 * annotation takes care of registering all the resources.
 *
 */
@ApplicationPath("resources")
public class JakartaRestConfiguration extends Application {
}
