package common;

public interface CompletionOnSubscribe {
    void subscribe(CompletionEmitter emitter) throws Exception;
}
