// Stand-in loader's view of a running game: it takes a player's input line and gives back what
// the player sees or hears.
package net.neoforged.fml.loading;

import java.util.List;

public interface Session {
    List<String> input(String line);

    void close();
}
