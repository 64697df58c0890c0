/*
 * Downloads the media file that a received chat message points to from Firebase Storage into a
 * folder on external storage, then records the message as received. onHandleIntent parses the
 * message payload by type, picks a target file and checks that it resolves inside that type's
 * folder. It then starts an asynchronous download whose success callback stores the local path in
 * the payload, deletes the remote copy and passes the message to saveReceivedMessage. That method
 * marks the message seen, writes it back to the conversation in Firebase and to the local
 * database, and posts it on the EventBus. A message whose type matches no case is ignored.
 */
package com.talretia.clmchat.Servicos;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.AudioMessage;
import com.talretia.clmchat.Entidades.FotoMessage;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.Entidades.VideoMessage;
import com.talretia.clmchat.Entidades.VoiceMessage;

import app.chat.model.DocumentMessage;
import app.chat.request.DownloadFailureListener;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class BaixarFiles extends IntentService {


    /** The message of the last intent; each download and its save keep their own message. */
    public Mensagens mensagem;

    public BaixarFiles() {
        super("BaixarFiles");
    }

    // verifica se o arquivo resolvido fica dentro da pasta informada
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Canonical paths resolve "." and ".." segments, so a name such as "../x" that leaves
            // the folder yields a path outside base. The separator is appended so that a sibling
            // like ".../imagesX/a" cannot pass a plain prefix test against ".../images".
            return path.equals(base) || path.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the caller skips the download.
            return false;
        }
    }

    // marca a mensagem como recebida, atualiza no Firebase e salva no banco local
    public final void saveReceivedMessage(Mensagens mensagem) {
        // Download callbacks run on the main thread, so the lookup and the writes move to a new
        // thread. The EventBus post comes after the local insert, so subscribers get the message
        // only once it is stored.
        new Thread(() -> {
            Banco b = AppUtils.openDatabase(this);
            // The sender's friend record selects the conversation node that the updated message is
            // written under.
            Friends friend = b.friendsDao().findById(mensagem.getDe());
            mensagem.setVisualizada(true);
            mensagem.setTimeReceveid(System.currentTimeMillis());
            // Writing under the message's own id replaces the entry for that id with the
            // visualizada flag and the receive time now set.
            AppUtils.conversation(friend).child(mensagem.getId()).getRef().setValue(mensagem);
            b.mensagensDao().insert(mensagem);
            b.close();
            EventBus.getDefault().post(mensagem);
        }).start();

    }


    @Override
    public void onHandleIntent(Intent intent) {

        // With a null intent the field keeps the previous intent's message, so that message is
        // processed again.
        if (intent != null) {
            mensagem = intent.getParcelableExtra("mensagem");
        }
        // The lambdas below need an effectively final local, and capturing it ties each pending
        // download to its own message even after a later intent replaces the field.
        Mensagens mensagem = this.mensagem;

        switch (mensagem.getTipo()) {
            case Mensagens.IMAGE: // foto

                // The payload is rebuilt from the message text and, after the download, written
                // back into it through toString.
                FotoMessage foto = new FotoMessage(mensagem.getMessage());
                // An empty url means there is nothing to fetch, so the message is left untouched.
                if (AppUtils.hasText(foto.getUrl())) {
                    StorageReference ref = FirebaseStorage.getInstance().getReference().child(foto.getUrl());
                    String storagePath = null;
                    try {
                        storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

                        File arq = new File(storagePath + "/clm/media/images/");

                        if (!arq.exists()) {
                            arq.mkdirs();
                        }

                        // The name is the current millis plus the payload's extension; for
                        // example, extension "jpg" gives "<millis>.jpg". The extension comes from
                        // the received message, which is why the folder check follows.
                        File file = new File(arq, System.currentTimeMillis() + "." + foto.getExtension());

                        if (!isInsideFolder(arq, file)) {
                            // This break leaves the whole switch, not only the try, so no file is
                            // created or downloaded.
                            break;
                        }

                        file.createNewFile();

                        ref.getFile(file).addOnSuccessListener(taskSnapshot -> {
                            // With the url cleared, the hasText check above skips this photo if
                            // the saved payload is ever handled again.
                            foto.setUrl("");
                            foto.setPathRecebido(file.getAbsolutePath());
                            mensagem.setMessage(foto.toString());
                            saveReceivedMessage(mensagem);
                            // The remote file is removed only after a successful download and
                            // after the message is saved.
                            ref.delete().addOnCompleteListener(task -> task.isSuccessful());
                        }).addOnFailureListener(new DownloadFailureListener(this));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                break;
            case Mensagens.VOICE_MESSAGE: // mensagem de voz

                VoiceMessage voiceMessage = new VoiceMessage(mensagem.getMessage());
                // Voice skips the hasText check the other types do, so the url is used as given.
                StorageReference ref = FirebaseStorage.getInstance().getReference().child(voiceMessage.getUrl());

                String storagePath = null;
                try {
                    storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // Voice notes go into a subfolder named after the sender id; for example,
                    // sender "abc" gives /clm/media/voice/abc/.
                    File voiceFolder = new File(storagePath + "/clm/media/voice/" + mensagem.getDe() + "/");
                    // Because the sender id is part of the path, the subfolder itself is checked
                    // against the voice root before anything is created.
                    if (!isInsideFolder(new File(storagePath + "/clm/media/voice/"), voiceFolder)) {
                        break;
                    }
                    if (!voiceFolder.exists()) {
                        voiceFolder.mkdirs();
                    }
                    // The file name has no extension, only "voice" followed by the millis.
                    File file = new File(voiceFolder, "voice" + System.currentTimeMillis());
                    file.createNewFile();
                    // Only a successful download updates and saves the message, and here the
                    // remote file is deleted before the save.
                    ref.getFile(file).addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {

                            ref.delete();
                            voiceMessage.setPathRecebido(file.getAbsolutePath());

                            mensagem.setMessage(voiceMessage.toString());
                            saveReceivedMessage(mensagem);
                        }
                    });
                } catch (IOException e) {

                    e.printStackTrace();
                }

                break;
            case Mensagens.AUDIO: // audio
                AudioMessage audio = new AudioMessage(mensagem.getMessage());

                if (AppUtils.hasText(audio.getUrl())) {
                    StorageReference sref = FirebaseStorage.getInstance().getReference().child(audio.getUrl());
                    try {
                        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                        File fileRoot = new File(root + "/clm/media/audios/");

                        if (!fileRoot.exists()) {
                            fileRoot.mkdirs();
                        }
                        // The received name gets a timestamp, so a second audio with the same name
                        // does not overwrite the first.
                        File myfile = new File(fileRoot, audio.getName() + System.currentTimeMillis() + ".mp3");
                        // The payload name is part of the file name, so a name that walks out of
                        // the folder with ".." is rejected here.
                        if (!isInsideFolder(fileRoot, myfile)) {
                            break;
                        }
                        myfile.createNewFile();
                        sref.getFile(myfile).addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                sref.delete();
                                audio.setPathRecebido(myfile.getAbsolutePath());
                                mensagem.setMessage(audio.toString());
                                saveReceivedMessage(mensagem);
                            }
                        });


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case Mensagens.VIDEO: // video


                VideoMessage video = new VideoMessage(mensagem.getMessage());
                if (AppUtils.hasText(video.getFirebasePath())) {
                    StorageReference sref = FirebaseStorage.getInstance().getReference().child(video.getFirebasePath());
                    String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File fileRoot = new File(root + "/clm/media/videos/");
                    // The name joins "video", the millis, "_", the sender id and the extension;
                    // for example, "video<millis>_abc.mp4".
                    File myfile = new File(fileRoot, "video" + System.currentTimeMillis() + "_" + mensagem.getDe() + "." + video.getExtension());

                    if (!isInsideFolder(fileRoot, myfile)) {
                        break;
                    }

                    if (!fileRoot.exists()) {
                        fileRoot.mkdirs();
                    }

                    sref.getFile(myfile).addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            video.setPathRecebido(myfile.getAbsolutePath());
                            mensagem.setMessage(video.toString());
                            sref.delete();
                            saveReceivedMessage(mensagem);
                        }

                    });
                }
                break;

            case Mensagens.FILE: // documento
                DocumentMessage document = new DocumentMessage(mensagem.getMessage());

                if (AppUtils.hasText(document.getUrl())) {
                    StorageReference sref = FirebaseStorage.getInstance().getReference().child(document.getUrl());
                    String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // Documents go straight into /clm, not into a media subfolder.
                    File fileRoot = new File(root + "/clm");
                    // The payload name, millis and sender id are joined with no separator; for
                    // example, name "a", sender "abc" and extension "pdf" give "a<millis>abc.pdf".
                    File myfile = new File(fileRoot, document.getName() + System.currentTimeMillis() + mensagem.getDe() + "." + document.getExtension());
                    if (!isInsideFolder(fileRoot, myfile)) {
                        break;
                    }
                    if (!fileRoot.exists()) {
                        fileRoot.mkdirs();
                    }
                    sref.getFile(myfile).addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            sref.delete();
                            // getPath gives the same absolute path that other cases get from
                            // getAbsolutePath, because fileRoot is built from an absolute path.
                            document.setPathRecebido(myfile.getPath());
                            mensagem.setMessage(document.toString());
                            saveReceivedMessage(mensagem);
                        }
                    });

                    // These lines run as soon as the download starts, so this message object
                    // carries the local path before the file exists; the callback sets the same
                    // values again when the download completes.
                    document.setPathRecebido(myfile.getPath());
                    mensagem.setMessage(document.toString());
                }

                break;
        }
    }
}
