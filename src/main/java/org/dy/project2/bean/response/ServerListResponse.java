/*
 * Gson fills the server list from JSON by field name. Each Server is Serializable so it can travel
 * as an Intent extra, and its toString gives the list label.
 */
package org.dy.project2.bean.response;

import java.io.Serializable;
import java.util.List;

public class ServerListResponse {
    private List<Server> servers;

    public List<Server> getServers() {
        return servers;
    }

    public static class Server implements Serializable {
        private String name;
        private String address;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
