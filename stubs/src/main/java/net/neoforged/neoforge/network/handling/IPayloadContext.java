// Stand-in for NeoForge's payload context: where the handler's work is run.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    void enqueueWork(Runnable work);
}
