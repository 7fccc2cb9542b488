// Stand-in for Minecraft's ChatComponent: messages are shown on the console as [CHAT] lines.
package net.minecraft;

public class class_338 {
    public void method_1812(class_2561 message) {
        class_310.method_1551().show("[CHAT] " + message.getString());
    }
}
