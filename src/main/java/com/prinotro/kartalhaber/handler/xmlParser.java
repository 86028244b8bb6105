/*
 * Turns XML feeds into the app's model objects: news items, comments, columnists and their texts,
 * a points table, chant sounds, squad members and former players. Every public method follows the
 * same steps. It fetches a DOM Document for the given URL through xmlHandler.GetXML, retrying once
 * if that returns null. It then walks a fixed root and item tag. Any exception, including a null
 * document after the retry or a missing tag, is caught and logged. The caller then gets whatever
 * was built so far: a possibly empty or shortened list, or a partly filled object. Callers reach
 * these methods through the shared instance from getInstance.
 */
package com.prinotro.kartalhaber.handler;

import android.content.Context;
import android.util.Log;

import com.prinotro.kartalhaber.model.BjkSound;
import com.prinotro.kartalhaber.model.Footballer;
import com.prinotro.kartalhaber.model.Item;
import com.prinotro.kartalhaber.model.Staff;
import com.prinotro.kartalhaber.model.Teams;
import com.prinotro.kartalhaber.model.Writers;
import com.prinotro.kartalhaber.model.WritersText;
import com.prinotro.kartalhaber.model.comments;
import com.prinotro.kartalhaber.model.historyFootballer;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class xmlParser
{
    /**
     * Lazily created shared instance; it is created on the first getInstance call and reused after
     * that.
     */
    public static xmlParser instance = null;
    /**
     * Static, so it is shared by every caller; each getInstance call overwrites it with the latest
     * context passed in.
     */
    private static Context _context;
    /**
     * Creates the instance only when none exists yet. The context is stored before that check, so
     * a later call with a different context replaces the stored one while keeping the same parser
     * object.
     */
    public static xmlParser getInstance(Context p_context)
    {
        _context = p_context;
        if (instance == null)
        {
            instance = new xmlParser();
        }
        return instance;
    }

    /**
     * Builds one Item per Haber element under the first haber1903 element, in document order. If
     * the third Haber lacks a required child, the first two items are still returned and the rest
     * are dropped.
     */
    public ArrayList<Item> setXML(String p_url)
    {
        ArrayList<Item> list = new ArrayList<Item>();

        try
        {

            // A null result gets exactly one more try. If it is null again, the next line's
            // dereference throws and the method falls through to the catch with an empty list.
            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            // getElementsByTagName searches all descendants, not only direct children, so
            // haber1903 and Haber are found at any depth; only the first haber1903 is used.
            Element docEle = (Element) doc.getElementsByTagName("haber1903").item(0);
            NodeList itemList = docEle.getElementsByTagName("Haber");

            for (int i = 0; i < itemList.getLength(); i++) {
                Element itemElm = (Element) itemList.item(i);
                Item myItem = new Item();

                // item(0) returns null when the child tag is absent, so each of these lines throws
                // on a missing tag. An empty tag yields an empty string instead.
                myItem.SetNEWSid((itemElm.getElementsByTagName("id").item(0)).getTextContent());
                myItem.SetLink((itemElm.getElementsByTagName("link").item(0)).getTextContent());
                myItem.SetTitle((itemElm.getElementsByTagName("title").item(0)).getTextContent());
                myItem.SetDesc((itemElm.getElementsByTagName("Desc").item(0)).getTextContent());
                myItem.SetContent((itemElm.getElementsByTagName("Content").item(0)).getTextContent());
                myItem.SetPubDate((itemElm.getElementsByTagName("pubDate").item(0)).getTextContent());
                myItem.SetImg((itemElm.getElementsByTagName("image").item(0)).getTextContent());
                myItem.SetThImg((itemElm.getElementsByTagName("imageThum").item(0)).getTextContent());
                setCommentFields(myItem, itemElm);
                // An item is added only after all twelve fields are set, so no half-filled item
                // reaches the list.
                list.add(myItem);

            }
        }
        catch (Exception e)
        {
            // Swallowing the exception here is what makes the method return a partial list rather
            // than propagate the failure.
            Log.e("kartalhaber-handler-xmlParser.setXML  setXML HATASI", e.toString());
        }
        return list;
    }

    /**
     * Parses only the first Haber element. On failure the returned Item keeps the fields set
     * before the failing tag, so a missing pubDate leaves id, link, title, Desc and Content filled
     * and the rest unset.
     */
    public Item setJustANewsXML(String p_url)
    {
        Item myItem = new Item();

        try
        {

            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            Element docEle = (Element) doc.getElementsByTagName("haber1903").item(0);
            NodeList itemList = docEle.getElementsByTagName("Haber");
            // With no Haber element, item(0) is null and the next line throws, leaving a blank
            // Item.
            Element itemElm =  (Element) itemList.item(0);
            myItem.SetNEWSid((itemElm.getElementsByTagName("id").item(0)).getTextContent());
            myItem.SetLink((itemElm.getElementsByTagName("link").item(0)).getTextContent());
            myItem.SetTitle((itemElm.getElementsByTagName("title").item(0)).getTextContent());
            myItem.SetDesc((itemElm.getElementsByTagName("Desc").item(0)).getTextContent());
            myItem.SetContent((itemElm.getElementsByTagName("Content").item(0)).getTextContent());
            myItem.SetPubDate((itemElm.getElementsByTagName("pubDate").item(0)).getTextContent());
            myItem.SetImg((itemElm.getElementsByTagName("image").item(0)).getTextContent());
            myItem.SetThImg((itemElm.getElementsByTagName("imageThum").item(0)).getTextContent());
            setCommentFields(myItem, itemElm);
        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setJustANewsXML", e.toString());
        }
        return myItem;
    }

    /**
     * The comment count and the fields a comment post sends; like the others, a missing child
     * throws.
     */
    private void setCommentFields(Item myItem, Element itemElm)
    {
        myItem.SetCommentNumber((itemElm.getElementsByTagName("commentNumber").item(0)).getTextContent());
        myItem.SetPostLink((itemElm.getElementsByTagName("postLink").item(0)).getTextContent());
        myItem.SetScret((itemElm.getElementsByTagName("scret").item(0)).getTextContent());
        myItem.SetKat((itemElm.getElementsByTagName("kat").item(0)).getTextContent());
    }

    /**
     * Collects the id attribute of each News element under the first main element, keeping
     * document order and duplicates.
     */
    public ArrayList<String> setIDListXML(String p_url)
    {
        ArrayList<String> IDlist = new ArrayList<String>();

        try
        {

            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            Element docEle = (Element) doc.getElementsByTagName("main").item(0);
            NodeList itemList = docEle.getElementsByTagName("News");

            for (int i = 0; i < itemList.getLength(); i++) {
                Element itemElm = (Element) itemList.item(i);

                // getAttribute returns an empty string rather than null when the attribute is
                // missing, so such News elements still add an entry and the loop continues.
                String id = itemElm.getAttribute("id");

                IDlist.add(id);
            }


        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setIDListXML", e.toString());
        }
        return IDlist;
    }

    /**
     * Builds one Writers entry per writer element, filling only name, image and last title from
     * attributes. Missing attributes become empty strings and never stop the loop.
     */
    public ArrayList<Writers> setWritersXML(String p_url)
    {
        ArrayList<Writers> writersList = new ArrayList<Writers>();

        try
        {

            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            Element docEle = (Element) doc.getElementsByTagName("writers").item(0);
            NodeList itemList = docEle.getElementsByTagName("writer");

            for (int i = 0; i < itemList.getLength(); i++) {
                Element itemElm = (Element) itemList.item(i);
                Writers wr = new Writers();
                wr.SetName(itemElm.getAttribute("name"));
                wr.SetImageLink(itemElm.getAttribute("img"));
                wr.SetLastText(itemElm.getAttribute("lastTitle"));
                writersList.add(wr);
            }


        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setWritersXML", e.toString());
        }
        return writersList;
    }

    /**
     * Reads only the first writer element and attaches every text element inside it as a
     * WritersText.
     */
    public Writers setWritersContentXML(String p_url)
    {
        Writers wr = new Writers();

        try
        {

            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            Element docEle = (Element) doc.getElementsByTagName("writers").item(0);
            NodeList writerContent = docEle.getElementsByTagName("writer");

            Element writerElm = (Element) writerContent.item(0);
            wr.SetName(writerElm.getAttribute("name"));
            wr.SetImageLink(writerElm.getAttribute("img"));
            // Because the search is recursive, text elements nested at any depth under this writer
            // are included.
            NodeList TextList = writerElm.getElementsByTagName("text");

            for(int i = 0; i < TextList.getLength(); i++)
            {
                Element itemElm =  (Element) TextList.item(i);
                WritersText wt = new WritersText();
                // Each text takes its image from the enclosing writer element, not from the text
                // element, so all texts share the writer's image.
                wt.SetImageLink(writerElm.getAttribute("img"));
                // A text missing title, pubDate or content throws here. Texts added earlier stay
                // on the returned Writers and later ones are skipped.
                wt.SetTitle(itemElm.getElementsByTagName("title").item(0).getTextContent());
                wt.SetPubDate(itemElm.getElementsByTagName("pubDate").item(0).getTextContent());
                wt.SetText(itemElm.getElementsByTagName("content").item(0).getTextContent());
                wr.AddText(wt);
            }

        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setWritersContentXML", e.toString());
        }
        return wr;
    }

    /**
     * Builds the points table from every takim element anywhere in the document, without first
     * locating a root element.
     */
    public ArrayList<Teams> setPointChartXML(String p_url)
    {
        ArrayList<Teams> list = new ArrayList<Teams>();

        try
        {

            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            NodeList mainList = doc.getElementsByTagName("takim");
            for (int i = 0; i < mainList.getLength(); i++) {
                Element elm = (Element) mainList.item(i);
                Teams mt = new Teams();

                mt.setStatu(elm.getAttribute("statu"));
                mt.SetName(elm.getAttribute("ad"));
                // O and P are parsed as integers, so O="34" and P="75" give 34 played and 75
                // points. A missing attribute gives an empty string, and parseInt then throws
                // NumberFormatException, ending the table at the previous team.
                mt.SetPlayed(Integer.parseInt(elm.getAttribute("O")));
                mt.SetPoint(Integer.parseInt(elm.getAttribute("P")));

                list.add(mt);
            }


        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setPointChartXML ", e.toString());
        }
        return list;
    }

    /**
     * Returns a single BjkSound. The loop below writes into that one object on every pass, so when
     * several mars elements exist, the last one's values are what is returned.
     */
    public BjkSound setBjkSoundXML(String p_url)
    {

        // The requested URL is written to the error log on every call.
        Log.e("URL",p_url);

        BjkSound SoundItem = new BjkSound();

        try
        {

            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            Element docEle = (Element) doc.getElementsByTagName("marslar").item(0);
            NodeList itemList = docEle.getElementsByTagName("mars");

            for (int i = 0; i < itemList.getLength(); i++) {
                Element soundElm =  (Element) itemList.item(i);

                SoundItem.SetName(soundElm.getAttribute("name"));
                SoundItem.SetDownloadUrl(soundElm.getAttribute("downloadlink"));
                SoundItem.SetPlayUrl(soundElm.getAttribute("playlink"));
                SoundItem.SetLogo(soundElm.getAttribute("logoLink"));
                // A mars element without a text child throws here. The object then keeps the
                // attribute values of this element and the text of the previous one.
                SoundItem.SetText((soundElm.getElementsByTagName("text").item(0)).getTextContent());
            }


        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setBjkSoundXML", e.toString());
        }
        return SoundItem;
    }
    /**
     * Unlike setBjkSoundXML, this creates a fresh BjkSound for each mars element and reads a
     * different attribute set: id, time and desc, with no links or text.
     */
    public ArrayList<BjkSound> setBjkSoundListXML(String p_url)
    {
        ArrayList<BjkSound> list = new ArrayList<BjkSound>();
        try
        {
            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            Element docEle = (Element) doc.getElementsByTagName("marslar").item(0);
            NodeList itemList = docEle.getElementsByTagName("mars");

            for (int i = 0; i < itemList.getLength(); i++) {
                Element soundElm =  (Element) itemList.item(i);
                BjkSound SoundItem = new BjkSound();

                SoundItem.SetID(soundElm.getAttribute("id"));
                SoundItem.SetName(soundElm.getAttribute("name"));
                SoundItem.SetTime(soundElm.getAttribute("time"));
                SoundItem.SetLogo(soundElm.getAttribute("logoLink"));
                SoundItem.SetDesc(soundElm.getAttribute("desc"));

                list.add(SoundItem);
            }


        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setBjkSoundListXML", e.toString());
        }
        return list;
    }

    /**
     * Builds one Staff per oyuncu element under the first Futbolcu element. Every field comes from
     * an attribute, so missing values become empty strings and never stop the loop.
     */
    public ArrayList<Staff> setStaffXML(String p_url)
    {
        ArrayList<Staff> list = new ArrayList<Staff>();
        try
        {
            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            Element docEle = (Element) doc.getElementsByTagName("Futbolcu").item(0);
            NodeList itemList = docEle.getElementsByTagName("oyuncu");

            for (int i = 0; i < itemList.getLength(); i++) {
                Element staffElm =  (Element) itemList.item(i);
                Staff StaffItem = new Staff();

                StaffItem.SetName(staffElm.getAttribute("name"));
                StaffItem.SetPosition(staffElm.getAttribute("position"));
                StaffItem.SetNumber(staffElm.getAttribute("number"));
                StaffItem.SetPic(staffElm.getAttribute("picture"));
                StaffItem.SetLink(staffElm.getAttribute("link"));
                // The flag attribute is stored in the country field.
                StaffItem.SetCountry(staffElm.getAttribute("flag"));

                list.add(StaffItem);
            }


        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setBjkSoundXML", e.toString());
        }
        return list;
    }

    /**
     * Returns one Footballer filled from the oyuncu elements. Each pass overwrites the same
     * object, so with several players the last one wins.
     */
    public Footballer setFootballerXML(String p_url)
    {
        Footballer FotItem = new Footballer();
        try
        {
            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            Element docEle = (Element) doc.getElementsByTagName("Futbolcu").item(0);
            NodeList itemList = docEle.getElementsByTagName("oyuncu");

            for (int i = 0; i < itemList.getLength(); i++) {
                Element FootElm =  (Element) itemList.item(i);

                FotItem.SetName(FootElm.getAttribute("name"));
                FotItem.SetPos(FootElm.getAttribute("position"));
                FotItem.SetCountry(FootElm.getAttribute("country"));
                FotItem.SetBirthPlace(FootElm.getAttribute("p_birth"));
                FotItem.SetBirthDate(FootElm.getAttribute("d_birth"));
                FotItem.SetFlag(FootElm.getAttribute("flag"));
                FotItem.SetHeight(FootElm.getAttribute("height"));
                FotItem.SetWeight(FootElm.getAttribute("weight"));
                FotItem.SetNationalCount(FootElm.getAttribute("national_team"));

                // The three child tags are required; a missing one throws after this pass's
                // attribute fields have already replaced the previous pass's values.
                FotItem.SetBio((FootElm.getElementsByTagName("Biyografi").item(0)).getTextContent());
                FotItem.SetPictureList((FootElm.getElementsByTagName("Resimler").item(0)).getTextContent());
                FotItem.SetSmallPicList((FootElm.getElementsByTagName("KucukResimler").item(0)).getTextContent());
            }


        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setBjkSoundXML", e.toString());
        }
        return FotItem;
    }

    /**
     * Lists former players as name, picture and link only; because only attributes are read, no
     * entry can fail on a missing tag.
     */
    public ArrayList<historyFootballer> setHFootballerListXML(String p_url)
    {
        ArrayList<historyFootballer> list = new ArrayList<historyFootballer>();
        try
        {
            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            Element docEle = (Element) doc.getElementsByTagName("Futbolcu").item(0);
            NodeList itemList = docEle.getElementsByTagName("oyuncu");

            for (int i = 0; i < itemList.getLength(); i++) {
                Element hFootballerElm =  (Element) itemList.item(i);
                historyFootballer hFotballer = new historyFootballer();

                hFotballer.SetName(hFootballerElm.getAttribute("name"));
                hFotballer.SetPicture(hFootballerElm.getAttribute("picture"));
                hFotballer.SetLink(hFootballerElm.getAttribute("link"));


                list.add(hFotballer);

            }


        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setHFootballerListXML", e.toString());
        }
        return list;
    }

    /**
     * Same single-object pattern as setFootballerXML: the last oyuncu element's name, picture and
     * Biyografi text end up in the result.
     */
    public historyFootballer setHFootballerXML(String p_url)
    {
        historyFootballer hFotballer = new historyFootballer();
        try
        {
            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            Element docEle = (Element) doc.getElementsByTagName("Futbolcu").item(0);
            NodeList itemList = docEle.getElementsByTagName("oyuncu");

            for (int i = 0; i < itemList.getLength(); i++) {
                Element hFootballerElm =  (Element) itemList.item(i);

                hFotballer.SetName(hFootballerElm.getAttribute("name"));
                hFotballer.SetPicture(hFootballerElm.getAttribute("picture"));

                hFotballer.SetBio((hFootballerElm.getElementsByTagName("Biyografi").item(0)).getTextContent());
            }


        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setHFootballerListXML", e.toString());
        }
        return hFotballer;
    }

    /**
     * Builds one comments entry per Yorum element under the first haber1903 element, reading seven
     * required child tags. A comment missing any of them ends the list at the previous comment.
     */
    public ArrayList<comments> setCommentXML(String p_url)
    {
        ArrayList<comments> list = new ArrayList<comments>();

        try
        {

            Document doc = xmlHandler.GetXML(p_url);
            if (doc==null)
                doc = xmlHandler.GetXML(p_url);

            Element docEle = (Element) doc.getElementsByTagName("haber1903").item(0);
            NodeList itemList = docEle.getElementsByTagName("Yorum");

            for (int i = 0; i < itemList.getLength(); i++) {
                Element itemElm = (Element) itemList.item(i);
                comments c = new comments();
                // The id search is recursive, so if a Yorum ever nests another element containing
                // an id, the first one in document order is taken.
                c.SetID(itemElm.getElementsByTagName("id").item(0).getTextContent());
                c.SetName(itemElm.getElementsByTagName("ad").item(0).getTextContent());
                c.SetTitle(itemElm.getElementsByTagName("baslik").item(0).getTextContent());
                c.SetDate(itemElm.getElementsByTagName("tarih").item(0).getTextContent());
                c.SetComment(itemElm.getElementsByTagName("icerik").item(0).getTextContent());
                c.SetLike(itemElm.getElementsByTagName("like").item(0).getTextContent());
                c.SetUnlike(itemElm.getElementsByTagName("unlike").item(0).getTextContent());

                list.add(c);

            }

        }
        catch (Exception e)
        {
            Log.e("kartalhaber-handler-xmlParser.setCommentXML", e.toString());
        }
        return list;
    }



}
